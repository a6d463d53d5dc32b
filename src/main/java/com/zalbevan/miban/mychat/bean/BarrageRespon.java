/*
 * Barrage item with avatar, nickname and content. Only getType overrides DataSource, which lets
 * the barrage model read each item's type.
 */
package com.zalbevan.miban.mychat.bean;

import com.zalbevan.miban.mychat.util.barrageview.model.DataSource;

/**
 * 充值弹幕
 */
public class BarrageRespon implements DataSource {
    /**
     * Stays 0 unless a value is provided.
     */
    private int type;
    private String avatar;
    private String nickname;
    private String content;

    @Override
    public int getType() {
        return type;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }
}

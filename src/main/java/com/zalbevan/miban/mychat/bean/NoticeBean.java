/*
 * Popup content with a title, texts and a jump type with its target. It is Serializable, and since
 * it declares no serialVersionUID, the default one changes whenever its fields change.
 */
package com.zalbevan.miban.mychat.bean;

import java.io.Serializable;

/**
 * 公告弹窗
 */
public class NoticeBean implements Serializable {
    private int type;
    private String title;
    private String subtitle;
    private String content;
    private int jump_type;
    private String jump_url;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getContent() {
        return content;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_url() {
        return jump_url;
    }
}

/*
 * Supplies a type and a text content to the barrage model. getType overrides the DataSource method
 * of that name, while getContent is specific to this class.
 */
package com.zalbevan.miban.mychat.bean;

import com.zalbevan.miban.mychat.util.barrageview.model.DataSource;

/**
 * 直播警告弹幕
 */
public class WarningRespon implements DataSource {
    private int type;
    private String content;

    /**
     * Returns 0 when never set, and the barrage code will read that 0 as the type.
     */
    @Override
    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}

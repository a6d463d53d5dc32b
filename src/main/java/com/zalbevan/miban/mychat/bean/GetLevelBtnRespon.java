/*
 * Wraps one int, level_btn, which reads 0 when never set.
 */
package com.zalbevan.miban.mychat.bean;

public class GetLevelBtnRespon {

    private int level_btn;

    public int getLevel_btn() {
        return level_btn;
    }

    public void setLevel_btn(int level_btn) {
        this.level_btn = level_btn;
    }
}

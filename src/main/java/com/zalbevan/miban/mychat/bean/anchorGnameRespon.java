/*
 * Wraps one gname String, null when never set.
 */
package com.zalbevan.miban.mychat.bean;

/**
 * 公会名称
 */
public class anchorGnameRespon {
    private String gname;

    public String getGname() {
        return gname;
    }
}

/*
 * Serializable identity record that is partly writable. Name, id number, mobile and status have
 * setters, while the two remaining image fields are read-only.
 */
package com.zalbevan.miban.mychat.bean;

import java.io.Serializable;

/**
 * 实名认证资料
 */
public class Realnameauth implements Serializable {
    private String realname;
    private String idcard;
    /**
     * idcard_back and idcard_hold have no setters, so they can't be changed through this class.
     */
    private String idcard_back;
    private String idcard_hold;
    private String mobile;
    private int realname_status;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getIdcard_back() {
        return idcard_back;
    }

    public String getIdcard_hold() {
        return idcard_hold;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getRealname_status() {
        return realname_status;
    }

    public void setRealname_status(int realname_status) {
        this.realname_status = realname_status;
    }
}

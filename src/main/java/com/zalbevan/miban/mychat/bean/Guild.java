/*
 * Carries a guild's numeric id, name and status as a plain serializable bean, with getters and
 * setters and no checks on the values.
 */
package com.zalbevan.miban.mychat.bean;

import java.io.Serializable;

public class Guild implements Serializable {
    /**
     * gid is a long here, while MyinformationRespone keeps its gid as a String, so a value passed
     * between them must be converted.
     */
    private long gid;

    private String gname;
    private int status;

    public void setGid(long gid) {
        this.gid = gid;
    }

    public long getGid() {
        return gid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getGname() {
        return gname;
    }
}

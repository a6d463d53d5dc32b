/*
 * Holds a long gid, an int status, a gname and a cash_status. status is an int but cash_status is
 * a String, so they are tested differently.
 */
package com.zalbevan.miban.mychat.bean;

public class Gidrespone {

    /**
     * A long here, while GiflRespone.Gifs stores gid as an int, so values over Integer.MAX_VALUE
     * fit only this one.
     */
    private long gid;
    private int status;
    private String gname;
    private String cash_status;

    public String getCash_status() {
        return cash_status;
    }

    public void setCash_status(String cash_status) {
        this.cash_status = cash_status;
    }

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

/*
 * One greeting setting: an id, its text, an int named second and a status, all read-only. Unset
 * ints read 0.
 */
package com.zalbevan.miban.mychat.bean;

/**
 * 招呼语配置
 */
public class PeizhiRespone {
    private int id;
    private String content;
    private int second;
    private int status;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public int getSecond() {
        return second;
    }

    public int getStatus() {
        return status;
    }
}

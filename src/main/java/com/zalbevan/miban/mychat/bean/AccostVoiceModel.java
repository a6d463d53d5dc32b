/*
 * Read-only holder for one voice greeting entry: an int id, text content and an int second value.
 */
package com.zalbevan.miban.mychat.bean;

/**
 * 搭讪语音
 */
public class AccostVoiceModel {
    private int id;
    private String content;
    private int second;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public int getSecond() {
        return second;
    }
}

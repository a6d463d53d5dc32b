/*
 * A tag made of an int id and its display name.
 */
package com.zalbevan.miban.mychat.bean;

/**
 * 标签
 */
public class ChoiceRespone {
    private int tid;
    private String tag_name;

    public int getTid() {
        return tid;
    }

    public String getTag_name() {
        return tag_name;
    }
}

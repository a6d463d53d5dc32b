/*
 * One feed post holding author fields, text, an image list, a video string, the publish time and
 * like state. Only is_like and like_num have setters, so a like toggle can update the row without
 * replacing it.
 */
package com.zalbevan.miban.mychat.bean;

import java.util.List;

/**
 * 动态
 */
public class DynamicListRespone {
    private int cid;
    private int aid;
    private String avatar;
    private String nickname;
    private int sex;
    private int age;
    private String content;
    /**
     * getImgs returns the stored list itself, so changes made through it alter this post.
     */
    private List<String> imgs;
    private String video;
    private String pub_time;
    private int is_like;
    private int like_num;

    public int getCid() {
        return cid;
    }

    public int getAid() {
        return aid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public String getVideo() {
        return video;
    }

    public String getPub_time() {
        return pub_time;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }
}

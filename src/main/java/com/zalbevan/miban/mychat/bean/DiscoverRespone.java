/*
 * Video square item kept in the three discover lists in Config. id, aid, avatar, nickname, url,
 * is_like and like_num have setters, so code can update an item in place. photo_url, is_online and
 * is_vip are read-only.
 */
package com.zalbevan.miban.mychat.bean;

/**
 * 视频广场
 */
public class DiscoverRespone {
    private int id;
    private int aid;
    private String avatar;
    private String nickname;
    private String url;
    private String photo_url;
    private int is_like;
    /**
     * like_num is a string here but an int in DynamicListRespone. DisvideoThumbsUpRespone uses the
     * same string type, so its value passes straight to setLike_num.
     */
    private String like_num;
    private int is_online;
    private int is_vip;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public int getIs_online() {
        return is_online;
    }

    public int getIs_vip() {
        return is_vip;
    }
}

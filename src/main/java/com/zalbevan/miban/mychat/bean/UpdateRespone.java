/*
 * Holds update details as strings and ints, set and read through plain accessors with no checks.
 */
package com.zalbevan.miban.mychat.bean;

public class UpdateRespone {
    /**
     * The version is kept as text, so comparing two versions needs parsing; a plain String
     * comparison puts "10" before "9".
     */
    private String version_num;
    private String content;
    private int is_upgrade;
    private int big_img;
    /**
     * Null when never set; nothing here checks that it is a well-formed address.
     */
    private String url;
    private int type; //type=1 百度 type=2 内置

    public int getIs_upgrade() {
        return is_upgrade;
    }

    public void setIs_upgrade(int is_upgrade) {
        this.is_upgrade = is_upgrade;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getBig_img() {
        return big_img;
    }

    public void setBig_img(int big_img) {
        this.big_img = big_img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVersion_num() {
        return version_num;
    }

    public void setVersion_num(String version_num) {
        this.version_num = version_num;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

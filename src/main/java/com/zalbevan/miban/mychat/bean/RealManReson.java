/*
 * Holds avatar and video Strings and an int submit value, which reads 0 when never set.
 */
package com.zalbevan.miban.mychat.bean;

/**
 * 真人认证资料
 */
public class RealManReson {
    private String avatar;
    private String video;
    private int submit;

    public String getAvatar() {
        return avatar;
    }

    public String getVideo() {
        return video;
    }

    public int getSubmit() {
        return submit;
    }
}

/*
 * Serializable record of a photo String, a video String and an int status. With no
 * serialVersionUID, the default one changes when the fields change.
 */
package com.zalbevan.miban.mychat.bean;

import java.io.Serializable;

/**
 * 视频认证资料
 */
public class Videoauth implements Serializable {
    private String photo;
    private String video;
    private int video_status;

    public String getPhoto() {
        return photo;
    }

    public String getVideo() {
        return video;
    }

    public int getVideo_status() {
        return video_status;
    }
}

/*
 * Serializable response holding a photo list and a video list. Each item carries an is_vip int, an
 * aid, its own id and URL, and a selection flag. Both item classes are non-static inner classes,
 * so every item keeps a hidden reference to an enclosing response. Serializing an item therefore
 * also serializes that enclosing object, and building one by hand needs an outer instance, as in
 * response.new PhotoData().
 */
package com.zalbevan.miban.mychat.bean;

import java.io.Serializable;
import java.util.List;

public class AlbumorVideoRespon implements Serializable {

    /**
     * Null until set. The getter returns this same list, not a copy, so edits by a caller change
     * this response.
     */
    private List<PhotoData> photoData;
    /**
     * Same ownership as photoData: null until set, and returned without copying.
     */
    private List<VideoData> videoData;

    public void setPhotoData(List<PhotoData> photoData) {
        this.photoData = photoData;
    }

    public List<PhotoData> getPhotoData() {
        return photoData;
    }

    public void setVideoData(List<VideoData> videoData) {
        this.videoData = videoData;
    }

    public List<VideoData> getVideoData() {
        return videoData;
    }

    public class PhotoData implements Serializable{

        private int is_vip;
        private int aid;
        private int photoId;
        private String photoUrl;

        /**
         * Starts false on each new item and changes only through setbSelect.
         */
        private boolean bSelect = false;

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public int getAid() {
            return aid;
        }

        public void setPhotoId(int photoId) {
            this.photoId = photoId;
        }

        public int getPhotoId() {
            return photoId;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public boolean isbSelect() {
            return bSelect;
        }

        public void setbSelect(boolean bSelect) {
            this.bSelect = bSelect;
        }
    }

    /**
     * Mirrors PhotoData field for field, with videoId and videoUrl in place of photoId and
     * photoUrl.
     */
    public class VideoData implements Serializable{

        private int is_vip;
        private int aid;
        private int videoId;
        private String videoUrl;
        /**
         * Starts false, like the selection flag of PhotoData.
         */
        private boolean bSelect = false;

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public int getAid() {
            return aid;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }

        public int getVideoId() {
            return videoId;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public boolean isbSelect() {
            return bSelect;
        }

        public void setbSelect(boolean bSelect) {
            this.bSelect = bSelect;
        }
    }
}

/*
 * Response with two lists, picture entries and tags. Both element types are non-static inner
 * classes, so each element built by hand needs an enclosing FriendsRespone. A Picture has a type,
 * content, link, pid and url; a Tags entry has a tid, a name and a selection flag.
 */
package com.zalbevan.miban.mychat.bean;

import java.util.List;

public class FriendsRespone {

    public class Picture {
        private int p_type;
        private String p_content;
        private String p_link;
        private int pid;
        private String p_url;

        public int getP_type() {
            return p_type;
        }

        public void setP_type(int p_type) {
            this.p_type = p_type;
        }

        public String getP_content() {
            return p_content;
        }

        public void setP_content(String p_content) {
            this.p_content = p_content;
        }

        public String getP_link() {
            return p_link;
        }

        public void setP_link(String p_link) {
            this.p_link = p_link;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public int getPid() {
            return pid;
        }

        public void setP_url(String p_url) {
            this.p_url = p_url;
        }

        public String getP_url() {
            return p_url;
        }

    }

    public class Tags {
        private int tid;
        private String tag_name;

        /**
         * Starts false. Its getter is isIsselect, built as "is" plus the capitalized field name.
         */
        private boolean isselect;

        public boolean isIsselect() {
            return isselect;
        }

        public void setIsselect(boolean isselect) {
            this.isselect = isselect;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public int getTid() {
            return tid;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public String getTag_name() {
            return tag_name;
        }

    }

    /**
     * Null until set. getPicture returns this same list, not a copy, so edits by a caller change
     * the response.
     */
    private List<Picture> picture;

    public void setPicture(List<Picture> picture) {
        this.picture = picture;
    }

    public List<Picture> getPicture() {
        return picture;
    }


    /**
     * Same ownership as picture: null until set, and returned without copying.
     */
    private List<Tags> tags;

    public void setTags(List<Tags> tags) {
        this.tags = tags;
    }

    public List<Tags> getTags() {
        return tags;
    }

}

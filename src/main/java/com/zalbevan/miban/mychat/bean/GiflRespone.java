/*
 * Response bundling a Gold wrapper and two lists of Gifs items, gifs and other. Both nested types
 * are non-static inner classes, so each instance needs an enclosing GiflRespone.
 */
package com.zalbevan.miban.mychat.bean;

import java.util.List;

public class GiflRespone {

    /**
     * Null until set, so getGold().getGold() needs a null check.
     */
    private Gold gold;


    public class Gold {
        private int gold;

        public void setGold(int gold) {
            this.gold = gold;
        }
        public int getGold() {
            return gold;
        }

    }


    /**
     * The field is named gifs but its accessors say Gifts. Anything matching by field name sees
     * gifs, while property-based tools see gifts.
     */
    private List<Gifs> gifs;

    public void setGifts(List<Gifs> gifs) {
        this.gifs = gifs;
    }
    public List<Gifs> getGifts() {
        return gifs;
    }

    /**
     * Uses the same item type as gifs and is likewise null until set.
     */
    private List<Gifs> other;

    public List<Gifs> getOther() {
        return other;
    }

    public void setOther(List<Gifs> other) {
        this.other = other;
    }

    public void setGold(Gold gold) {
        this.gold = gold;
    }
    public Gold getGold() {
        return gold;
    }


    /**
     * Each gift has a gid, g_name, g_picture, g_video, an int g_price, an int type and a selection
     * flag that starts false.
     */
    public class Gifs {
        private String g_video;
        private boolean isselect;
        private int gid;
        private String g_name;
        private String g_picture;
        private int g_price;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Declared after its accessors; it defaults to 0.
         */
        private int type;

        public String getG_video() {
            return g_video;
        }

        public void setG_video(String g_video) {
            this.g_video = g_video;
        }

        public boolean isIsselect() {
            return isselect;
        }

        public void setIsselect(boolean isselect) {
            this.isselect = isselect;
        }

        public void setGid(int gid) {
            this.gid = gid;
        }
        public int getGid() {
            return gid;
        }

        public void setG_name(String g_name) {
            this.g_name = g_name;
        }
        public String getG_name() {
            return g_name;
        }

        public void setG_picture(String g_picture) {
            this.g_picture = g_picture;
        }
        public String getG_picture() {
            return g_picture;
        }

        public void setG_price(int g_price) {
            this.g_price = g_price;
        }
        public int getG_price() {
            return g_price;
        }

    }

}

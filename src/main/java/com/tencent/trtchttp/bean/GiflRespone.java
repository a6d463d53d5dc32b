/*
 * Plain data holder for a gift list response: two lists of the inner Gifs type, one for gifts and
 * one for other items, plus a Gold wrapper around a single coin count. There is no logic beyond
 * getters and setters, and each getter returns the stored reference itself, so a list changed by a
 * caller is changed here too. Any field that is never set stays null.
 */
package com.tencent.trtchttp.bean;

import java.util.List;

public class GiflRespone {

    private List<Gifs> gifs;//礼物列表
    private Gold gold;//剩余金币数
    private List<Gifs> other;//一起玩列表


    /**
     * The accessor pair for the gifs field is named getGifts and setGifts, so anything that works
     * by property name sees "gifts" while anything that reads fields sees "gifs".
     */
    public List<Gifs> getGifts() {
        return gifs;
    }

    public void setGifts(List<Gifs> gifs) {
        this.gifs = gifs;
    }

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
     * Gifs is a non-static inner class, so each instance needs an enclosing GiflRespone and must
     * be created as outer.new Gifs() when built by hand.
     */
    public class Gifs {
        private int gid;//礼物ID
        private String g_name;//礼物名称
        private String g_picture;//礼物的图标地址
        private int g_price;//礼物的价格
        /**
         * Unlike the other fields, isselect holds client-side state, and its getter takes the
         * boolean form isIsselect.
         */
        private boolean isselect;//是否选中
        private String g_video;
        private int type;


        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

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

    /**
     * Gold is also a non-static inner class that wraps one int, which stays 0 until setGold is
     * called.
     */
    public class Gold {
        private int gold;

        public void setGold(int gold) {
            this.gold = gold;
        }

        public int getGold() {
            return gold;
        }
    }
}

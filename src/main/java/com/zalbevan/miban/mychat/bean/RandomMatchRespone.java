/*
 * Returns a list of candidate anchors plus a single ListBean holding two order number Strings, two
 * second counts, a consum value and a room id.
 */
package com.zalbevan.miban.mychat.bean;

import java.util.List;

/**
 * 随机匹配
 */
public class RandomMatchRespone {
    private List<AnchorinfoBean> anchorinfo;
    /**
     * A single object, not a list, and null when absent.
     */
    private ListBean list;

    public List<AnchorinfoBean> getAnchorinfo() {
        return anchorinfo;
    }

    public ListBean getList() {
        return list;
    }

    public static class AnchorinfoBean {
        private int aid;
        private String avatar;
        private String video;

        public int getAid() {
            return aid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getVideo() {
            return video;
        }
    }

    public static class ListBean {
        /**
         * second and coupon_second are separate ints, each kept next to its own order String
         * (orderno and coupon_orderno).
         */
        private int second;
        private int coupon_second;
        private String coupon_orderno;
        private String orderno;
        private int consum;
        private int roomid;

        public int getSecond() {
            return second;
        }

        public int getCoupon_second() {
            return coupon_second;
        }

        public String getCoupon_orderno() {
            return coupon_orderno;
        }

        public String getOrderno() {
            return orderno;
        }

        public int getConsum() {
            return consum;
        }

        public int getRoomid() {
            return roomid;
        }
    }
}

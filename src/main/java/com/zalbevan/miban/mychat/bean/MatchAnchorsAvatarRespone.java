/*
 * Bundles a count, a coupon count, two lists of Strings and a single Anchor holding an avatar and
 * a url.
 */
package com.zalbevan.miban.mychat.bean;

import java.util.List;

/**
 * 速配页主播头像
 */
public class MatchAnchorsAvatarRespone {
    /**
     * num is a String but coupon_num is an int, so only coupon_num can be used in arithmetic as it
     * stands.
     */
    private String num;
    private int coupon_num;
    /**
     * Either list reads null when it was never set.
     */
    private List<String> list1;
    private List<String> list2;
    private Anchor anchor;

    public String getNum() {
        return num;
    }

    public int getCoupon_num() {
        return coupon_num;
    }

    public List<String> getList1() {
        return list1;
    }

    public List<String> getList2() {
        return list2;
    }

    public Anchor getAnchor() {
        return anchor;
    }

    public static class Anchor {
        private String avatar;
        private String url;

        public String getAvatar() {
            return avatar;
        }

        public String getUrl() {
            return url;
        }
    }
}

/*
 * Match home summary holding three int counters and a list of recommended profiles. Each profile
 * holds only an avatar and a sign string.
 */
package com.zalbevan.miban.mychat.bean;

import java.util.List;

/**
 * 心动匹配首页
 */
public class CardiacMachindexRespon {
    private int consum;
    private int coupon_num;
    private int online_num;
    private List<RecommendedBean> recommended;

    public int getConsum() {
        return consum;
    }

    public int getCoupon_num() {
        return coupon_num;
    }

    public int getOnline_num() {
        return online_num;
    }

    public List<RecommendedBean> getRecommended() {
        return recommended;
    }

    /**
     * A static nested class, so entries can be created without an outer instance.
     */
    public static class RecommendedBean {
        private String avatar;
        private String sign;

        public String getAvatar() {
            return avatar;
        }

        public String getSign() {
            return sign;
        }
    }
}

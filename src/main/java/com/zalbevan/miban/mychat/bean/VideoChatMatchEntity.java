/*
 * Describes one match event: the event name, the avatar and nickname of each side as Strings, and
 * a DataBean. The DataBean holds an auto_chat flag, a room id and an Order with second counts and
 * order numbers. All of it is read-only and null or 0 where unset.
 */
package com.zalbevan.miban.mychat.bean;

/**
 * 视频速配消息
 */
public class VideoChatMatchEntity {
    private String event;
    /**
     * male and female are Strings, and each has its own matching _avatar and _nickname fields.
     */
    private String male;
    private String male_avatar;
    private String male_nickname;
    private String female;
    private String female_avatar;
    private String female_nickname;
    private DataBean data;

    public String getEvent() {
        return event;
    }

    public String getMale() {
        return male;
    }

    public String getMale_avatar() {
        return male_avatar;
    }

    public String getMale_nickname() {
        return male_nickname;
    }

    public String getFemale() {
        return female;
    }

    public String getFemale_avatar() {
        return female_avatar;
    }

    public String getFemale_nickname() {
        return female_nickname;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int auto_chat;
        private int room_id;
        /**
         * Order is declared at the top level of this class, not inside DataBean, so its name is
         * VideoChatMatchEntity.Order.
         */
        private Order order;

        public int getAuto_chat() {
            return auto_chat;
        }

        public int getRoom_id() {
            return room_id;
        }

        public Order getOrder() {
            return order;
        }
    }

    /**
     * Shares five fields with RandomMatchRespone.ListBean but has video in place of roomid. It is
     * a separate type, so values can't be passed between the two.
     */
    public static class Order {
        private String orderno;
        private int second;
        private int coupon_second;
        private String coupon_orderno;
        private int consum;
        private String video;

        public String getOrderno() {
            return orderno;
        }

        public int getSecond() {
            return second;
        }

        public int getCoupon_second() {
            return coupon_second;
        }

        public String getCoupon_orderno() {
            return coupon_orderno;
        }

        public int getConsum() {
            return consum;
        }

        public String getVideo() {
            return video;
        }
    }
}

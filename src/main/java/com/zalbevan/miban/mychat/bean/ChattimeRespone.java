/*
 * Pre-call check result with a status, second counts, a room id and a video string. It also
 * carries two order-number strings, coupon_orderno and orderno.
 */
package com.zalbevan.miban.mychat.bean;

/**
 * 发起通话前的时长/订单检查
 */
public class ChattimeRespone {
    private int status;
    private int second;
    /**
     * These have the same types as Config.COUPON_SECOND and Config.COUPON_ORDERON: int and string.
     */
    private int coupon_second;
    private String coupon_orderno;
    private String orderno;
    private int consum;
    private int roomid;
    private String video;

    public int getStatus() {
        return status;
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

    public String getOrderno() {
        return orderno;
    }

    public int getConsum() {
        return consum;
    }

    public int getRoomid() {
        return roomid;
    }

    public String getVideo() {
        return video;
    }
}

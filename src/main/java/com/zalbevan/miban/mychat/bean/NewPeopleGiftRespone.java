/*
 * Reports a status, two int amounts and a notice text. Unset ints read 0 and an unset notice is
 * null.
 */
package com.zalbevan.miban.mychat.bean;

/**
 * 新人礼包
 */
public class NewPeopleGiftRespone {
    private int status;
    private int coin_num;
    private int coupon_num;
    private String notice;

    public int getStatus() {
        return status;
    }

    public int getCoin_num() {
        return coin_num;
    }

    public int getCoupon_num() {
        return coupon_num;
    }

    public String getNotice() {
        return notice;
    }
}

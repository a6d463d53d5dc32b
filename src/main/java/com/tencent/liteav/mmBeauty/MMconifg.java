/*
 * Static fields that hold call setup values and the latest received gift for the whole process.
 * TRTC_LIVEROOMParam overwrites all seven call fields in one call, and setTRTVGIFTprams overwrites
 * all five gift fields; getForID reads back aid. Values stay until a setter runs again or a field
 * is written directly, and nothing here synchronizes them.
 */
package com.tencent.liteav.mmBeauty;

/**
 * 发起视频通话前交给通话模块的参数（进程内）：订单、可通话时长、对方 id 和视频；
 * 以及最近收到的礼物（用于通话中的礼物展示）。
 */
public class MMconifg {
    //通话订单
    public static String coupon_orderno;
    public static int coupon_second;
    public static int second;
    public static String orderno;
    public static int consum;
    //对方用户 id
    public static String aid;
    public static String video;

    //最近收到的礼物
    public static String giftAvatar;
    public static String giftImage;
    public static int giftNum;
    public static String giftNickname;
    public static int giftId;

    /**
     * Each argument is stored as given, nulls included; nothing is validated or converted.
     */
    public static void TRTC_LIVEROOMParam(String couponOrderno, int couponSecond, int second, String orderno,
                                          int consum, String aid, String video) {
        MMconifg.coupon_orderno = couponOrderno;
        MMconifg.coupon_second = couponSecond;
        MMconifg.second = second;
        MMconifg.orderno = orderno;
        MMconifg.consum = consum;
        MMconifg.aid = aid;
        MMconifg.video = video;
    }

    /**
     * 当前（最近一次）通话对方的用户 id
     */
    public static String getForID() {
        return aid;
    }

    /**
     * Replaces the whole previous gift; no field keeps an earlier value.
     */
    public static void setTRTVGIFTprams(String avatar, String image, int num, String nickname, int giftId) {
        MMconifg.giftAvatar = avatar;
        MMconifg.giftImage = image;
        MMconifg.giftNum = num;
        MMconifg.giftNickname = nickname;
        MMconifg.giftId = giftId;
    }
}

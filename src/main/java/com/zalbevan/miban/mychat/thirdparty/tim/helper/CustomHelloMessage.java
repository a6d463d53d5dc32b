/*
 * Holds the fields of a custom chat message, which the message controllers in this package read
 * directly to choose and fill a layout. There are no accessors; fields with initializers keep
 * those values until a caller overwrites them.
 */
package com.zalbevan.miban.mychat.thirdparty.tim.helper;

import com.zalbevan.miban.mychat.bean.VideoChatMatchEntity;

public class CustomHelloMessage {
    String businessID = "text_link";

    public String text;

    String link = "https://cloud.tencent.com/document/product/269/3794";

    public int version = 0;

    public String type = "";


    public String fasongtype;

    /**
     * Compared, as a string, against Config.uid to pick the sender-side gift layout.
     */
    public String id;
    //礼物ID
    public int gift_id = 0;

    //礼物数量
    public int num;
    //礼物名字
    public String gift_name = "";
    //支付金额
    public String CommonInfoExtra = "";
    //姓名
    public String nickname;
    //图片
    public String image;
    //头像
    public String avatar;


    //视频房间号
    public int roomId;

    //视频id
    public int Second;

    //视频头像
    public String video;

    public VideoChatMatchEntity videoChat;

    public int matching;

    //优惠券使用掉多少钟优惠券
    public int coupon_gift_INum;

    //优惠券使用掉提示语
    public String coupon_gift_Nickname;

    /**
     * A non-empty value selects the greeting gift layout; the empty default leaves that layout
     * unselected.
     */
    public String text_ext = "";

    //优惠券使用掉提示头像
    public String coupon_gift_avatar;
    //优惠券使用掉提示图片
    public String coupon_gift_Imag;

    public String typeis;

    //优惠券支付支付id
    public String coupon_orderon;
    //优惠券支付使用掉提示语
    public String zhuangtai;

    //图片地址
    public String url;

    public int coupon_second;
}

/*
 * Mutable record of chat fields, exposed as public fields with no accessors. Int fields such as
 * roomId, Second and coupon_second default to 0, and string fields default to null.
 */
package com.zalbevan.miban.mychat.bean;

public class ChatBean {
    public int roomId;
    public String type;
    public String zhuangtai;
    public String fasongtype;
    public String image;
    public String url;
    public int matching;
    public String video;
    public int num;
    public String typeis;
    public String id;
    public String avatar;
    public String nickname;
    public int Second;
    public String orderno;
    public int coupon_second;
    public String coupon_orderon;
}

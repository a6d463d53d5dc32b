// Stand-in for the not-served WeChat login wrapper (com.sdklibrary.base.wx.share): called members only.
package com.sdklibrary.base.wx.share;

public class MyWXUserInfo {

    private final String openid;
    private final String unionid;
    private final String access_token;
    private final String nickname;
    private final int sex;
    private final String province;
    private final String headimgurl;
    private final String city;

    MyWXUserInfo(String openid, String unionid, String access_token, String nickname, int sex,
                  String province, String headimgurl, String city) {
        this.openid = openid;
        this.unionid = unionid;
        this.access_token = access_token;
        this.nickname = nickname;
        this.sex = sex;
        this.province = province;
        this.headimgurl = headimgurl;
        this.city = city;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getCity() {
        return city;
    }
}

/*
 * Holds three strings, appid, gh_id and pay_path, each null until set and returned unchanged.
 */
package com.zalbevan.miban.mychat.bean;

public class GetNewWechatAppId {

    private String appid;
    private String gh_id;
    private String pay_path;

    public String getPay_path() {
        return pay_path;
    }

    public void setPay_path(String pay_path) {
        this.pay_path = pay_path;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getGh_id() {
        return gh_id;
    }

    public void setGh_id(String gh_id) {
        this.gh_id = gh_id;
    }
}

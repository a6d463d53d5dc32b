/*
 * Holds a set of mobile and app parameters: ids, a key string, a payment path, a business id and
 * several integer flags. It uses plain getters and setters with no checks, so int flags read 0 and
 * strings read null until assigned.
 */
package com.zalbevan.miban.mychat.bean;

public class MobileParamBean {

    private String appid;
    private String gh_id;
    /**
     * Kept as a plain String field and returned exactly as stored by getSecret_key.
     */
    private String secret_key;
    /**
     * big_img, is_frame, login_type and is_matching are ints with no range checks, so any int
     * value is accepted.
     */
    private int big_img;
    private int is_frame;
    private String pay_path;
    private int login_type;
    private String business_id;
    private int is_matching;

    public int getIs_matching() {
        return is_matching;
    }

    public void setIs_matching(int is_matching) {
        this.is_matching = is_matching;
    }

    public String getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    public int getLogin_type() {
        return login_type;
    }

    public void setLogin_type(int login_type) {
        this.login_type = login_type;
    }

    public String getPay_path() {
        return pay_path;
    }

    public void setPay_path(String pay_path) {
        this.pay_path = pay_path;
    }

    public int getIs_frame() {
        return is_frame;
    }

    public void setIs_frame(int is_frame) {
        this.is_frame = is_frame;
    }

    public int getBig_img() {
        return big_img;
    }

    public void setBig_img(int big_img) {
        this.big_img = big_img;
    }

    public String getSecret_key() {
        return secret_key;
    }

    public void setSecret_key(String secret_key) {
        this.secret_key = secret_key;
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

/*
 * Holds one profile's data: identity and display fields, lists of tags, photos and videos, a Level
 * record, Prices and Auths groups of three ints each, and contact strings. The outer class and all
 * four inner classes implement Serializable, and since the inner ones are non-static, serializing
 * a Level, Prices, Auths or newAuth also writes out its enclosing ZhuboziliaoRespone. Every value
 * passes through plain getters and setters that neither copy nor check, so list fields stay null
 * until set and share the caller's list. Prices, Auths and newAuth also expose their fields as
 * public, so those can be changed without the setters.
 */
package com.zalbevan.miban.mychat.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure; adding,
 * removing or retyping a field changes it, and bytes written before such a change fail to read
 * back with an InvalidClassException.
 */
public class ZhuboziliaoRespone implements Serializable {

    private long aid;
    private String image;
    private String nickname;
    private int sex;
    private int age;
    private int vip;
    private String city;
    private String signature;
    private List<String> tag_name;
    private List<String> photos;
    /**
     * new_photos and new_videos hold newAuth objects pairing a url with an auth int, while photos
     * and videos hold bare strings; the two forms are set separately and nothing keeps them in
     * step.
     */
    private List<newAuth> new_photos;
    private List<newAuth> new_videos;
    private List<String> videos;
    /**
     * Kept apart from the videos list, so it need not equal videos.size(); nothing here recomputes
     * it.
     */
    private int videoNum;

    private String label;
    /**
     * Level, Prices and Auths stay null until their setters run, so reading lv or a price through
     * them needs a null check first.
     */
    private Level level;
    private Prices prices;
    private Auths auths;

    private String voice;

    private String wx_number;
    private String qq_number;
    private String mobile;
    private String user_sig;

    private int status; // 1-正常 2-禁用 3-注销
    private int level_btn;
    private int ban_status;//-1-被拉黑 0-没有
    private String video;
    private String remark_name;
    private int avatar_auth;//1-通过

    /**
     * Holds a level number with a type and a gold range; min_gold and max_gold are plain ints with
     * no check that min is at most max.
     */
    public class Level implements Serializable {
        private int lv;
        private String add_time;
        private int type;
        private int min_gold;
        private int max_gold;

        public void setLv(int lv) {
            this.lv = lv;
        }

        public int getLv() {
            return lv;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setMin_gold(int min_gold) {
            this.min_gold = min_gold;
        }

        public int getMin_gold() {
            return min_gold;
        }

        public void setMax_gold(int max_gold) {
            this.max_gold = max_gold;
        }

        public int getMax_gold() {
            return max_gold;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getAdd_time() {
            return add_time;
        }

    }

    /**
     * Three status ints, public and also reachable through accessors; each reads 0 when not set.
     */
    public class Auths implements Serializable{
        public int wx_status;
        public int mobile_status;
        public int qq_status;

        public int getWx_status() {
            return wx_status;
        }

        public void setWx_status(int wx_status) {
            this.wx_status = wx_status;
        }

        public int getMobile_status() {
            return mobile_status;
        }

        public void setMobile_status(int mobile_status) {
            this.mobile_status = mobile_status;
        }

        public int getQq_status() {
            return qq_status;
        }

        public void setQq_status(int qq_status) {
            this.qq_status = qq_status;
        }
    }
    /**
     * Three price ints whose prefixes match the three contact fields of the outer class; they are
     * public, so direct assignment bypasses the setters, and each reads 0 until set.
     */
    public class Prices implements Serializable{
        public int mobile_price;
        public int wx_price;
        public int qq_price;

        public int getMobile_price() {
            return mobile_price;
        }

        public void setMobile_price(int mobile_price) {
            this.mobile_price = mobile_price;
        }

        public int getWx_price() {
            return wx_price;
        }

        public void setWx_price(int wx_price) {
            this.wx_price = wx_price;
        }

        public int getQq_price() {
            return qq_price;
        }

        public void setQq_price(int qq_price) {
            this.qq_price = qq_price;
        }
    }

    public class newAuth implements Serializable{
        public String url;
        public int auth;
        /**
         * num has no getter or setter and is reached only as a public field; its explicit 0 is the
         * same as the int default.
         */
        public int num = 0;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getAuth() {
            return auth;
        }

        public void setAuth(int auth) {
            this.auth = auth;
        }
    }


    public int getLevel_btn() {
        return level_btn;
    }

    public void setLevel_btn(int level_btn) {
        this.level_btn = level_btn;
    }

    public int getAvatar_auth() {
        return avatar_auth;
    }

    public void setAvatar_auth(int avatar_auth) {
        this.avatar_auth = avatar_auth;
    }

    public int getBan_status() {
        return ban_status;
    }

    public void setBan_status(int ban_status) {
        this.ban_status = ban_status;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes this object's
     * list.
     */
    public List<newAuth> getNew_photos() {
        return new_photos;
    }

    public void setNew_photos(List<newAuth> new_photos) {
        this.new_photos = new_photos;
    }

    public List<newAuth> getNew_videos() {
        return new_videos;
    }

    public void setNew_videos(List<newAuth> new_videos) {
        this.new_videos = new_videos;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public Prices getPrices() {
        return prices;
    }

    public void setPrices(Prices prices) {
        this.prices = prices;
    }

    public Auths getAuths() {
        return auths;
    }

    public void setAuths(Auths auths) {
        this.auths = auths;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getWx_number() {
        return wx_number;
    }

    public void setWx_number(String wx_number) {
        this.wx_number = wx_number;
    }

    public String getQq_number() {
        return qq_number;
    }

    public void setQq_number(String qq_number) {
        this.qq_number = qq_number;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setAid(long aid) {
        this.aid = aid;
    }

    public long getAid() {
        return aid;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSex() {
        return sex;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getAge() {
        return age;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getVip() {
        return vip;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSignature() {
        return signature;
    }

    public void setTag_name(List<String> tag_name) {
        this.tag_name = tag_name;
    }

    public List<String> getTag_name() {
        return tag_name;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setVideos(List<String> videos) {
        this.videos = videos;
    }

    public List<String> getVideos() {
        return videos;
    }

    /**
     * user_sig is stored and returned as given; as a non-transient field it is written out
     * whenever this object is serialized.
     */
    public void setUser_sig(String user_sig) {
        this.user_sig = user_sig;
    }

    public String getUser_sig() {
        return user_sig;
    }
}

/*
 * Serializable profile response for one user. It carries identity and display fields, tag, photo
 * and video lists, a Level, contact strings, and nested Prices, Auths and newAuth parts. All four
 * nested parts are non-static inner classes: each instance keeps a hidden reference to an
 * enclosing ContactRespone, so serializing a part also serializes that outer object, and creating
 * one by hand needs an outer instance. The plain photos and videos are string lists, while
 * new_photos and new_videos pair each url with an auth int.
 */
package com.zalbevan.miban.mychat.bean;

import java.io.Serializable;
import java.util.List;

public class ContactRespone implements Serializable{

    /**
     * Level block with lv, type, a min_gold and max_gold pair, and add_time. Its fields are
     * declared between the accessors rather than at the top.
     */
    public class Level implements Serializable{
        private int lv;
        private int type;
        private int min_gold;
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

        /**
         * Declared below earlier accessors. Java allows fields anywhere in a class body, so it
         * still belongs to every Level.
         */
        private int max_gold;
        public void setMax_gold(int max_gold) {
            this.max_gold = max_gold;
        }
        public int getMax_gold() {
            return max_gold;
        }

        /**
         * Kept as raw text; no date parsing happens here.
         */
        private String add_time;
        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }
        public String getAdd_time() {
            return add_time;
        }

    }

    /**
     * Status ints for wx, mobile and qq. The fields are public and also have accessors, so callers
     * may use either path to the same storage.
     */
    public class Auths implements Serializable{
        /**
         * Public, so code can write it without the setter. Unset it reads 0.
         */
        public int wx_status;

        public int getWx_status() {
            return wx_status;
        }

        public void setWx_status(int wx_status) {
            this.wx_status = wx_status;
        }

        public int mobile_status;

        public int getMobile_status() {
            return mobile_status;
        }

        public void setMobile_status(int mobile_status) {
            this.mobile_status = mobile_status;
        }

        public int qq_status;

        public int getQq_status() {
            return qq_status;
        }

        public void setQq_status(int qq_status) {
            this.qq_status = qq_status;
        }

    }

    /**
     * Price ints for mobile, wx and qq, named in parallel with the Auths statuses and the outer
     * mobile, wx_number and qq_number strings.
     */
    public class Prices implements Serializable {
        /**
         * Unset prices read 0, so a 0 price cannot be told apart from a missing one.
         */
        public int mobile_price;

        public int getMobile_price() {
            return mobile_price;
        }

        public void setMobile_price(int mobile_price) {
            this.mobile_price = mobile_price;
        }

        public int wx_price;

        public int getWx_price() {
            return wx_price;
        }

        public void setWx_price(int wx_price) {
            this.wx_price = wx_price;
        }

        public int qq_price;

        public int getQq_price() {
            return qq_price;
        }

        public void setQq_price(int qq_price) {
            this.qq_price = qq_price;
        }

    }

    /**
     * Lower-case class name. Pairs a url string with an auth int and serves as the element type of
     * new_photos and new_videos.
     */
    public class newAuth implements Serializable {

        public String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Unset, auth reads 0.
         */
        public int auth;

        public int getAuth() {
            return auth;
        }

        public void setAuth(int auth) {
            this.auth = auth;
        }
    }

    /**
     * A long, wider than the int ids used by other beans in this package. An int passed to setAid
     * widens without loss.
     */
    private long aid;
    private int videoNum;
    private String image;
    private String nickname;
    private int sex;
    private int age;
    private int vip;
    private String city;
    private String signature;
    /**
     * Holds plain strings, not tag objects.
     */
    private List<String> tag_name;
    /**
     * Bare string lists, whereas new_photos and new_videos carry the same kind of media with an
     * auth value per item.
     */
    private List<String> photos;
    private List<String> videos;
    private String user_sig;
    /**
     * Null when absent, so getLevel().getLv() needs a null check first.
     */
    private Level level;
    private int status;
    /**
     * Kept as Strings, together with qq_number and mobile, so leading zeros or a plus sign
     * survive. An int would turn "0123" into 123.
     */
    private String wx_number;
    private String qq_number;
    private String mobile;

    private List<newAuth> new_photos;
    private List<newAuth> new_videos;
    /**
     * Single objects rather than lists, null until set.
     */
    private Prices prices;
    private Auths auths;

    /**
     * Returns the stored list itself, not a copy, so edits by a caller change this response. The
     * same holds for every list getter here.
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

    /**
     * Set separately from videos; nothing in this class keeps it equal to videos.size().
     */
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

    public void setUser_sig(String user_sig) {
        this.user_sig = user_sig;
    }
    public String getUser_sig() {
        return user_sig;
    }

}

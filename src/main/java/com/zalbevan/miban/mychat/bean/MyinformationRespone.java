/*
 * Holds a profile page result. At the top level are counts, photos, a guild id, balances, VIP
 * data, status flags, links, earnings figures, and nested video-auth and real-name objects. A
 * nested Userinfo holds personal details and points to a nested Level. Every member is a plain
 * field with an unchecked getter and setter. Both inner classes are non-static and Serializable,
 * so each instance needs an enclosing MyinformationRespone and is serialized together with it.
 */
package com.zalbevan.miban.mychat.bean;

import java.io.Serializable;
import java.util.List;

public class MyinformationRespone implements Serializable {

    /**
     * An int that reads 0 when never set, the same as any other unset int field here.
     */
    private int status;
    private Userinfo userinfo;
    private int followcount;
    private int fanscount;
    /**
     * A list of photo strings, while Userinfo.photos is a single String. The two are independent
     * and not synced.
     */
    private List<String> photos;

    /**
     * gid is text here but a long in Guild. Converting needs Long.parseLong, for example "1024"
     * becomes 1024L.
     */
    private String gid;

    private int gold;
    private int coin;
    /**
     * vip is an int here, but LoginRespone uses the boolean is_vip for a similar flag.
     */
    private int vip;
    /**
     * Kept as raw text. No date parsing happens in this class.
     */
    private String vip_end_time;

    private int miyoucount;

    private int editauth;

    private int level_status;

    private String level_link;

    private int invite_status;

    private int bind_status;

    private Videoauth videoauth;

    /**
     * The field name uses a capital A while its type is Realnameauth. Its accessors follow the
     * field name.
     */
    private Realnameauth realnameAuth;
    private String new_invite_link;
    private int new_invite_btn;
    private String accost_link;
    /**
     * cash_status and the earnings figures below are Strings. Parse them before doing arithmetic:
     * new BigDecimal("12.50").add(new BigDecimal("0.75")) gives 13.25, while adding the strings
     * gives "12.500.75".
     */
    private String cash_status;
    private String  base_income_balance;
    private String  month_profit;
    private String yestoday_profit;
    private String today_profit;
    /**
     * Also present in LoginRespone, but the two are separate copies, and setting one leaves the
     * other unchanged.
     */
    private int accost_controller;

    public int getAccost_controller() {
        return accost_controller;
    }

    public void setAccost_controller(int accost_controller) {
        this.accost_controller = accost_controller;
    }

    public String getToday_profit() {
        return today_profit;
    }

    public void setToday_profit(String today_profit) {
        this.today_profit = today_profit;
    }

    public String getYestoday_profit() {
        return yestoday_profit;
    }

    public void setYestoday_profit(String yestoday_profit) {
        this.yestoday_profit = yestoday_profit;
    }

    public String getMonth_profit() {
        return month_profit;
    }

    public void setMonth_profit(String month_profit) {
        this.month_profit = month_profit;
    }

    public String getBase_income_balance() {
        return base_income_balance;
    }

    public void setBase_income_balance(String base_income_balance) {
        this.base_income_balance = base_income_balance;
    }

    public String getCash_status() {
        return cash_status;
    }

    public void setCash_status(String cash_status) {
        this.cash_status = cash_status;
    }

    public String getAccost_link() {
        return accost_link;
    }

    public void setAccost_link(String accost_link) {
        this.accost_link = accost_link;
    }

    public int getNew_invite_btn() {
        return new_invite_btn;
    }

    public void setNew_invite_btn(int new_invite_btn) {
        this.new_invite_btn = new_invite_btn;
    }

    public String getNew_invite_link() {
        return new_invite_link;
    }

    public void setNew_invite_link(String new_invite_link) {
        this.new_invite_link = new_invite_link;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getVip_end_time() {
        return vip_end_time;
    }

    public void setVip_end_time(String vip_end_time) {
        this.vip_end_time = vip_end_time;
    }


    public int getLevel_status() {
        return level_status;
    }

    public void setLevel_status(int level_status) {
        this.level_status = level_status;
    }

    public String getLevel_link() {
        return level_link;
    }

    public void setLevel_link(String level_link) {
        this.level_link = level_link;
    }

    public int getInvite_status() {
        return invite_status;
    }

    public void setInvite_status(int invite_status) {
        this.invite_status = invite_status;
    }

    public int getBind_status() {
        return bind_status;
    }

    public void setBind_status(int bind_status) {
        this.bind_status = bind_status;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public int getMiyoucount() {
        return miyoucount;
    }

    public void setMiyoucount(int miyoucount) {
        this.miyoucount = miyoucount;
    }

    public int getEditauth() {
        return editauth;
    }

    public void setEditauth(int editauth) {
        this.editauth = editauth;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserinfo(Userinfo userinfo) {
        this.userinfo = userinfo;
    }

    public Userinfo getUserinfo() {
        return userinfo;
    }

    public void setFollowcount(int followcount) {
        this.followcount = followcount;
    }

    public int getFollowcount() {
        return followcount;
    }

    public void setFanscount(int fanscount) {
        this.fanscount = fanscount;
    }

    public int getFanscount() {
        return fanscount;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    /**
     * Returns the stored list itself, not a copy, so callers can change this object's photos
     * through it.
     */
    public List<String> getPhotos() {
        return photos;
    }

    public Videoauth getVideoauth() {
        return videoauth;
    }

    public void setVideoauth(Videoauth videoauth) {
        this.videoauth = videoauth;
    }

    public Realnameauth getRealnameAuth() {
        return realnameAuth;
    }

    public void setRealnameAuth(Realnameauth realnameAuth) {
        this.realnameAuth = realnameAuth;
    }

    /**
     * Personal details of the user. Create it as info.new Userinfo() on an existing
     * MyinformationRespone.
     */
    public class Userinfo implements Serializable{

        private String nickname;
        private String avatar;
        private String prov;
        private String city;
        private String area;
        private int sex;
        /**
         * birthday is text and age is a separate int. Neither is computed from the other here.
         */
        private String birthday;
        private String signature;
        private int vip;
        /**
         * A single String, unlike the list of photos in the outer class.
         */
        private String photos;

        /**
         * Resolves to MyinformationRespone.Level, not ManFriendsListRespone.Level.
         */
        private Level level;
        private List<String> tag_name;

        private int avatar_type;
        private int age;
        private String label;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        /**
         * Returns the stored list reference, which is null if never set.
         */
        public List<String> getTag_name() {
            return tag_name;
        }

        public void setTag_name(List<String> tag_name) {
            this.tag_name = tag_name;
        }

        public int getAvatar_type() {
            return avatar_type;
        }

        public void setAvatar_type(int avatar_type) {
            this.avatar_type = avatar_type;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getAge() {
            return age;
        }

        public Level getLevel() {
            return level;
        }

        public void setLevel(Level level) {
            this.level = level;
        }
        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatar() {
            return avatar;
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

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public int getVip() {
            return vip;
        }

        public void setPhotos(String photos) {
            this.photos = photos;
        }

        public String getPhotos() {
            return photos;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getSignature() {
            return signature;
        }

        public void setProv(String prov) {
            this.prov = prov;
        }

        public String getProv() {
            return prov;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCity() {
            return city;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getArea() {
            return area;
        }

    }

    /**
     * Serializable, unlike the Level in ManFriendsListRespone, so it travels with Userinfo when
     * that is serialized.
     */
    public class Level implements Serializable {

        private int lv;
        private int type;
        /**
         * Stored as given, with no check that min_gold does not exceed max_gold.
         */
        private int min_gold;
        private int max_gold;
        private String add_time;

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

        /**
         * The parameter is named addTime, but it fills the add_time field.
         */
        public void setAdd_time(String addTime) {
            this.add_time = addTime;
        }

        public String getAdd_time() {
            return add_time;
        }

    }
}

/*
 * Describes one entry in a friends list: id, avatar URLs, nickname, sex, age, location, online
 * state, badges, VIP and spending figures, and a nested Level. It is a plain bean with no
 * validation and does not implement Serializable. Its inner Level is a non-static class separate
 * from MyinformationRespone.Level, so the two are not interchangeable even though their fields
 * match.
 */
package com.zalbevan.miban.mychat.bean;

public class ManFriendsListRespone {
    /**
     * An int id, while LoginRespone.uid is a long. Ids above 2147483647 cannot be held here.
     */
    private int uid;
    private String avatar;
    private String nickname;
    /**
     * sex is an int here, but LoginRespone stores sex as a String.
     */
    private int sex;
    private int age;
    private String city;
    private String state;
    private int honor_icon;
    private int vip;
    private int consum;
    private Level level;
    /**
     * online is text, not a boolean or int, so check it with equals.
     */
    private String online;
    private int gold_icon;
    private String signature;

    public String getAvatar_small() {
        return avatar_small;
    }

    public void setAvatar_small(String avatar_small) {
        this.avatar_small = avatar_small;
    }

    /**
     * Declared after the accessors that use it, which Java allows. It sits apart from avatar and
     * is set on its own.
     */
    private String avatar_small;

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public int getGold_icon() {
        return gold_icon;
    }

    public void setGold_icon(int gold_icon) {
        this.gold_icon = gold_icon;
    }

    public int getHonor_icon() {
        return honor_icon;
    }

    public void setHonor_icon(int honor_icon) {
        this.honor_icon = honor_icon;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getConsum() {
        return consum;
    }

    public void setConsum(int consum) {
        this.consum = consum;
    }

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * A non-static inner class, so it is created as entry.new Level(). It does not implement
     * Serializable.
     */
    public class Level {
        private int lv;
        private int type;
        /**
         * min_gold and max_gold are stored as given. Nothing checks that min_gold is at most
         * max_gold.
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

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getAdd_time() {
            return add_time;
        }

    }
}

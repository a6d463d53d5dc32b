/*
 * Carries earnings and withdrawal details as a flat set of fields plus a list of Info records,
 * each exposed through a bare getter and setter. Number-like values are split across types:
 * day_price, day_reward, price and reward_price are floats, while cash_ratio, cash_price and the
 * Info amounts are Strings, so code that does arithmetic must parse the text ones first. Info is a
 * non-static inner class, so each entry holds a reference to its enclosing ProfitRespone. Nothing
 * is validated, so any field left unset reads as null, 0 or 0.0f.
 */
package com.zalbevan.miban.mychat.bean;

import java.util.List;

public class ProfitRespone {
    private String day_video;
    private String day_chat;
    private String chat_num;
    private String online_time;
    /**
     * Held as text, not a number; an unset value is null, so a caller that parses it must handle
     * null and malformed input itself.
     */
    private String cash_ratio;
    /**
     * Float fields keep binary rounding, so a value such as 0.1f is stored as an approximation;
     * format it before showing it and avoid exact equality checks.
     */
    private float day_price;
    private float day_reward;
    private String bank_card;
    private String bank_name;
    private float price;
    private float reward_price;
    /**
     * Null until setInfo is called; the setter stores the caller's list itself, so later changes
     * to that list show up here.
     */
    private List<Info> info;
    private String cash_price;
    private int cash_status;
    private String cash_realname;
    private String cash_idcard;

    public String getDay_video() {
        return day_video;
    }

    public void setDay_video(String day_video) {
        this.day_video = day_video;
    }

    public String getDay_chat() {
        return day_chat;
    }

    public void setDay_chat(String day_chat) {
        this.day_chat = day_chat;
    }

    public String getChat_num() {
        return chat_num;
    }

    public void setChat_num(String chat_num) {
        this.chat_num = chat_num;
    }

    public String getOnline_time() {
        return online_time;
    }

    public void setOnline_time(String online_time) {
        this.online_time = online_time;
    }

    public String getCash_ratio() {
        return cash_ratio;
    }

    public void setCash_ratio(String cash_ratio) {
        this.cash_ratio = cash_ratio;
    }

    public float getDay_price() {
        return day_price;
    }

    public void setDay_price(float day_price) {
        this.day_price = day_price;
    }

    public float getDay_reward() {
        return day_reward;
    }

    public void setDay_reward(float day_reward) {
        this.day_reward = day_reward;
    }

    public String getBank_card() {
        return bank_card;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getReward_price() {
        return reward_price;
    }

    public void setReward_price(float reward_price) {
        this.reward_price = reward_price;
    }

    public void setInfo(List<Info> info) {
        this.info = info;
    }

    public List<Info> getInfo() {
        return info;
    }

    public String getCash_price() {
        return cash_price;
    }

    public void setCash_price(String cash_price) {
        this.cash_price = cash_price;
    }

    public int getCash_status() {
        return cash_status;
    }

    public void setCash_status(int cash_status) {
        this.cash_status = cash_status;
    }

    public String getCash_realname() {
        return cash_realname;
    }

    public void setCash_realname(String cash_realname) {
        this.cash_realname = cash_realname;
    }

    public String getCash_idcard() {
        return cash_idcard;
    }

    public void setCash_idcard(String cash_idcard) {
        this.cash_idcard = cash_idcard;
    }

    /**
     * One row of the detail list; every field, including total_price and reward_amount, is a
     * String, so amounts stay as text until a caller converts them.
     */
    public class Info {
        private String add_time;
        private String nickname;
        private String item;
        private String total_price;
        private String reward_amount;

        public String getReward_amount() {
            return reward_amount;
        }

        public void setReward_amount(String reward_amount) {
            this.reward_amount = reward_amount;
        }

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}

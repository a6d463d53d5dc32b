/*
 * Pairs a from side and a to side, each with a uid, a nickname and an avatar string. The two
 * halves have identical shapes.
 */
package com.zalbevan.miban.mychat.bean;

public class CardiacStartRunRespon {
    /**
     * Unset uids read 0, not null, so 0 cannot be told apart from a missing value.
     */
    private int from_uid;
    private String from_user_nickname;
    private String from_user_avatar;

    /**
     * The to_* fields mirror the from_* fields one for one.
     */
    private int to_uid;
    private String to_user_nickname;
    private String to_user_avatar;

    public int getFrom_uid() {
        return from_uid;
    }

    public void setFrom_uid(int from_uid) {
        this.from_uid = from_uid;
    }

    public String getFrom_user_nickname() {
        return from_user_nickname;
    }

    public void setFrom_user_nickname(String from_user_nickname) {
        this.from_user_nickname = from_user_nickname;
    }

    public String getFrom_user_avatar() {
        return from_user_avatar;
    }

    public void setFrom_user_avatar(String from_user_avatar) {
        this.from_user_avatar = from_user_avatar;
    }

    public int getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(int to_uid) {
        this.to_uid = to_uid;
    }

    public String getTo_user_nickname() {
        return to_user_nickname;
    }

    public void setTo_user_nickname(String to_user_nickname) {
        this.to_user_nickname = to_user_nickname;
    }

    public String getTo_user_avatar() {
        return to_user_avatar;
    }

    public void setTo_user_avatar(String to_user_avatar) {
        this.to_user_avatar = to_user_avatar;
    }
}

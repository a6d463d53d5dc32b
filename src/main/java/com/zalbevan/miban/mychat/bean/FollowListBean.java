/*
 * Adds a user id, an int online flag and a mutual status to FollowRespone.Followinfo, so it can be
 * used wherever a Followinfo is expected.
 */
package com.zalbevan.miban.mychat.bean;

/**
 * 关注：anchor/v2FollowList 的一行。男用户的关注页用 MyFollowAnchorAdapter 按 FollowRespone.Followinfo 显示它。
 */
public class FollowListBean extends FollowRespone.Followinfo {
    private int uid;
    private int is_online;
    private int mutual_status;

    public int getUid() {
        return uid;
    }

    public int getIs_online() {
        return is_online;
    }

    public int getMutual_status() {
        return mutual_status;
    }
}

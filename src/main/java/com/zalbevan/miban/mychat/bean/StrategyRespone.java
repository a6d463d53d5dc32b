/*
 * Carries an anchor id, three int greeting settings and one nested AnchorInfo with an avatar, a
 * nickname and a video String.
 */
package com.zalbevan.miban.mychat.bean;

/**
 * 打招呼策略
 */
public class StrategyRespone {
    private int aid;
    private int greet_type;
    private int greet_time;
    private int greet_num;
    /**
     * Null when absent. The anchor id lives on the outer object, not in AnchorInfo, so code that
     * shows AnchorInfo must read aid from here.
     */
    private AnchorInfo anchor_info;

    public int getAid() {
        return aid;
    }

    public int getGreet_type() {
        return greet_type;
    }

    public int getGreet_time() {
        return greet_time;
    }

    public int getGreet_num() {
        return greet_num;
    }

    public AnchorInfo getAnchor_info() {
        return anchor_info;
    }

    public static class AnchorInfo {
        private String avatar;
        private String nickname;
        private String video;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getVideo() {
            return video;
        }
    }
}

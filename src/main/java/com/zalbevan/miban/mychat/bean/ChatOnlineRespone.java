/*
 * Read-only snapshot of the current level, the next level and its gold value. It also holds
 * separate per-call gold prices for video and voice.
 */
package com.zalbevan.miban.mychat.bean;

/**
 * 密友等级与通话价格
 */
public class ChatOnlineRespone {
    private int level;
    private int next_level;
    private int next_gold;
    private int video_gold;
    private int voice_gold;

    public int getLevel() {
        return level;
    }

    public int getNext_level() {
        return next_level;
    }

    public int getNext_gold() {
        return next_gold;
    }

    public int getVideo_gold() {
        return video_gold;
    }

    public int getVoice_gold() {
        return voice_gold;
    }
}

/*
 * Serializable holder for level, next_level, next_gold, video_gold and voice_gold, all kept as
 * strings.
 */
package com.zalbevan.miban.mychat.bean;

import java.io.Serializable;

public class AnchorClassBean implements Serializable {
    /**
     * Every field is a String, even the numeric-looking ones, so arithmetic needs parsing that
     * handles null or non-numeric text.
     */
    private String level;
    private String next_level;
    private String next_gold;
    private String video_gold;
    private String voice_gold;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getNext_level() {
        return next_level;
    }

    public void setNext_level(String next_level) {
        this.next_level = next_level;
    }

    public String getNext_gold() {
        return next_gold;
    }

    public void setNext_gold(String next_gold) {
        this.next_gold = next_gold;
    }

    public String getVideo_gold() {
        return video_gold;
    }

    public void setVideo_gold(String video_gold) {
        this.video_gold = video_gold;
    }

    public String getVoice_gold() {
        return voice_gold;
    }

    public void setVoice_gold(String voice_gold) {
        this.voice_gold = voice_gold;
    }
}

/*
 * Defines the event object that is posted on the event bus. Each constructor sets the numeric key
 * msg together with one group of payload fields. The key is usually one of the TRTCEventKey
 * constants. Fields from the other groups keep their Java defaults, null or 0, so a receiver must
 * read only the fields that match the constructor used for that key.
 */
package com.tencent.trtceventbus;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class TRTCEvent {
    //主题
    public String content;
    public int msg;
    //礼物效果ID
    public int GiflEffectID;

    public String giftImage;// 礼物图片

    public int giftNum;// 礼物数量

    public String giftNickname;// 发送礼物昵称

    public String giftId; // 礼物ID

    public String giftAvatar;// 头像

    /**
     * Key-only event: every payload field stays null or 0.
     */
    public TRTCEvent(int message) {
        msg = message;
    }

    /**
     * Text payload goes into content. This is a different field from cont, which only the ChatInfo
     * constructor sets.
     */
    public TRTCEvent(int message, String info) {
        msg = message;
        content = info;
    }

    /**
     * Carries a gift effect ID in GiflEffectID alongside the key.
     */
    public TRTCEvent(int message, int GiflEffect) {
        msg = message;
        GiflEffectID = GiflEffect;
    }

    /**
     * Gift payload used for gift notices: image, count, sender nickname, gift ID and avatar.
     * content and GiflEffectID stay unset.
     */
    public TRTCEvent(int msg, String giftImage, int giftNum, String giftNickname, String giftId, String giftAvatar) {
        this.msg = msg;
        this.giftImage = giftImage;
        this.giftNum = giftNum;
        this.giftNickname = giftNickname;
        this.giftId = giftId;
        this.giftAvatar = giftAvatar;
    }

    public ChatInfo chatInfo;
    public String avatarUrl;
    public String cont;

    /**
     * Chat payload: a ChatInfo plus an avatar URL and the text in cont. The gift fields stay
     * unset.
     */
    public TRTCEvent(int msg, ChatInfo chatInfo, String avatarUrl, String cont) {
        this.msg = msg;
        this.chatInfo = chatInfo;
        this.avatarUrl = avatarUrl;
        this.cont = cont;
    }
}

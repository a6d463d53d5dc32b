package com.zalbevan.miban.mychat.common.eventbus;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.zalbevan.miban.mychat.bean.V2NewMessageBean;

/**
 * EventBus payload. msg holds the EventKey code; each constructor fills only its own fields, the
 * rest stay null or 0. The chat float (chatInfo, avatarUrl, cont) and system-message (remindBean)
 * fields are public and set by whoever posts those events.
 */
public class Event {
    public int msg;
    public String content;
    //礼物效果ID
    public int GiflEffectID;

    public ChatInfo chatInfo;
    public String avatarUrl;
    public String cont;

    public V2NewMessageBean.RemindBean remindBean;

    public Event(int message) {
        msg = message;
    }

    public Event(int message, String info) {
        msg = message;
        content = info;
    }

    public Event(int message, int giflEffect) {
        msg = message;
        GiflEffectID = giflEffect;
    }
}

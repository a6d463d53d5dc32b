// Stand-in for the IM SDK's V2TIMMessage: one stored one-to-one message.
package com.tencent.imsdk.v2;

public class V2TIMMessage {

    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_FACE = 8;

    public static final int V2TIM_PRIORITY_NORMAL = 2;

    String msgID;
    String sender;
    String receiver;
    long timestamp;
    int elemType;
    V2TIMCustomElem customElem;
    V2TIMTextElem textElem;

    V2TIMMessage() {
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public String getSender() {
        return sender;
    }

    /** The other user of the conversation, seen from the signed-in user. */
    public String getUserID() {
        return sender != null && sender.equals(V2TIMManager.getInstance().getLoginUser()) ? receiver : sender;
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }

    /** The store keeps no user profiles, so there is no sender nickname. */
    public String getNickName() {
        return null;
    }

    /** The store keeps no user profiles, so there is no sender avatar. */
    public String getFaceUrl() {
        return null;
    }
}

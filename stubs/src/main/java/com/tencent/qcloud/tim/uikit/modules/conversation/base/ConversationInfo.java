// Stand-in for TUIKit's ConversationInfo (customised fork, not served): a snapshot of one conversation
// of the in-process IM store.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;

public class ConversationInfo {

    private final String id;
    private final String title;
    private final String iconUrl;
    private final boolean top;
    private final int unRead;
    private final String lastMessageText;
    private final long lastMessageTime;

    public ConversationInfo(V2TIMConversation conversation) {
        id = conversation.getUserID();
        title = conversation.getShowName();
        iconUrl = conversation.getFaceUrl();
        top = conversation.isPinned();
        unRead = conversation.getUnreadCount();
        V2TIMMessage last = conversation.getLastMessage();
        lastMessageText = last == null ? "" : last.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT
                ? last.getTextElem().getText() : "[自定义消息]";
        lastMessageTime = last == null ? 0 : last.getTimestamp();
    }

    public String getId() {
        return id;
    }

    /** The user's remark for the peer, else the peer's nickname, else the peer's user ID. */
    public String getTitle() {
        return title;
    }

    /** The peer's avatar URL, or null. */
    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isTop() {
        return top;
    }

    /** The store keeps one-to-one conversations only. */
    public boolean isGroup() {
        return false;
    }

    public String getGroupType() {
        return null;
    }

    /** The store keeps no drafts. */
    public String getDraft() {
        return null;
    }

    public int getUnRead() {
        return unRead;
    }

    public String getLastMessageText() {
        return lastMessageText;
    }

    /** Seconds since the epoch, 0 when the conversation has no messages. */
    public long getLastMessageTime() {
        return lastMessageTime;
    }
}

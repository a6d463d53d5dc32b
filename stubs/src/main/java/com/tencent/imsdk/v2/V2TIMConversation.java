// Stand-in for the IM SDK's V2TIMConversation: one user's one-to-one conversation with a peer.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversation {

    public static final int V2TIM_C2C = 1;

    final String userID;
    final List<V2TIMMessage> messages = new ArrayList<>();
    V2TIMMessage lastMessage;
    int unreadCount;
    boolean pinned;

    V2TIMConversation(String userID) {
        this.userID = userID;
    }

    public int getType() {
        return V2TIM_C2C;
    }

    public String getUserID() {
        return userID;
    }

    /** The signed-in user's remark for the peer, else the peer's user ID (the store keeps no nicknames). */
    public String getShowName() {
        String remark = V2TIMMessageManager.INSTANCE.remark(userID);
        return remark != null ? remark : userID;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public boolean isPinned() {
        return pinned;
    }
}

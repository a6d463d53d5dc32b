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

    /** The signed-in user's remark for the peer, else the peer's nickname, else the peer's user ID. */
    public String getShowName() {
        String remark = V2TIMMessageManager.INSTANCE.remark(userID);
        String[] profile = V2TIMMessageManager.INSTANCE.profile(userID);
        return remark != null ? remark : profile != null && !profile[0].isEmpty() ? profile[0] : userID;
    }

    /** The peer's avatar URL, or null. */
    public String getFaceUrl() {
        String[] profile = V2TIMMessageManager.INSTANCE.profile(userID);
        return profile == null || profile[1].isEmpty() ? null : profile[1];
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

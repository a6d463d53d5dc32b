// Stand-in for the IM SDK's message manager: an in-process message store, one-to-one conversations only; also the
// IM cloud's server API that the app's own server uses (messages in an account's name, remarks, profiles).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {

    static final V2TIMMessageManager INSTANCE = new V2TIMMessageManager();

    private static final int ERR_SDK_NOT_LOGGED_IN = 6014;

    // user ID -> peer user ID -> that user's conversation with the peer
    private final Map<String, Map<String, V2TIMConversation>> conversations = new HashMap<>();
    // messages whose receiver was not signed in when they were sent
    private final List<V2TIMMessage> undelivered = new ArrayList<>();
    private final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    private final List<V2TIMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
    // user ID -> peer user ID -> the user's remark for the peer (set through the cloud's server API)
    private final Map<String, Map<String, String>> remarks = new HashMap<>();
    // user ID -> {nickname, avatar URL} imported by the app's server
    private final Map<String, String[]> profiles = new HashMap<>();
    private long lastSeq;

    V2TIMMessageManager() {
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage message = new V2TIMMessage();
        message.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
        message.textElem = new V2TIMTextElem(text);
        return message;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMMessage message = new V2TIMMessage();
        message.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
        message.customElem = new V2TIMCustomElem(data);
        return message;
    }

    /** Stores the message in both users' conversations and delivers it if the receiver is signed in. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        String sender = V2TIMManager.getInstance().getLoginUser();
        if (sender == null) {
            if (callback != null) {
                callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
            }
            return null;
        }
        message.msgID = sender + "-" + (++lastSeq);
        message.sender = sender;
        message.receiver = receiver;
        message.timestamp = System.currentTimeMillis() / 1000;

        V2TIMConversation own = conversation(sender, receiver);
        own.messages.add(message);
        own.lastMessage = message;
        // only one user is signed in at a time: the receiver is online only when writing to oneself
        boolean toSelf = receiver.equals(sender);
        if (!toSelf && !onlineUserOnly) {
            V2TIMConversation theirs = conversation(receiver, sender);
            theirs.messages.add(message);
            theirs.lastMessage = message;
            theirs.unreadCount++;
            undelivered.add(message);
        }
        if (callback != null) {
            callback.onSuccess(message);
        }
        notifyChanged(own);
        if (toSelf) {
            for (V2TIMAdvancedMsgListener listener : msgListeners) {
                listener.onRecvNewMessage(message);
            }
        }
        return message.msgID;
    }

    /**
     * The IM cloud's server API, as the app's own server uses it: a message in the name of account `sender` (such as
     * its customer service), stored in both conversations and delivered like a message sendMessage sends.
     */
    public void sendAsAccount(String sender, String receiver, V2TIMMessage message) {
        message.msgID = sender + "-" + (++lastSeq);
        message.sender = sender;
        message.receiver = receiver;
        message.timestamp = System.currentTimeMillis() / 1000;
        V2TIMConversation own = conversation(sender, receiver);
        own.messages.add(message);
        own.lastMessage = message;
        V2TIMConversation theirs = conversation(receiver, sender);
        theirs.messages.add(message);
        theirs.lastMessage = message;
        theirs.unreadCount++;
        if (!receiver.equals(V2TIMManager.getInstance().getLoginUser())) {
            undelivered.add(message);
            return;
        }
        notifyChanged(theirs);
        for (V2TIMAdvancedMsgListener listener : msgListeners) {
            listener.onRecvNewMessage(message);
        }
    }

    /** The IM cloud's server API: user's remark for peer, which the conversation shows as its name; "" removes it. */
    public void setFriendRemark(String user, String peer, String remark) {
        Map<String, String> map = remarks.get(user);
        if (map == null) {
            map = new HashMap<>();
            remarks.put(user, map);
        }
        map.put(peer, remark);
        V2TIMConversation conversation = user.equals(V2TIMManager.getInstance().getLoginUser()) ? own().get(peer) : null;
        if (conversation != null) {
            notifyChanged(conversation);
        }
    }

    /** The IM cloud's server API (account import, profile set): the nickname and avatar URL userID shows to others. */
    public void importAccount(String userID, String nickname, String faceUrl) {
        profiles.put(userID, new String[]{nickname, faceUrl});
        V2TIMConversation conversation = own().get(userID);
        if (conversation != null) {
            notifyChanged(conversation);
        }
    }

    /** userID's imported nickname (index 0) and avatar URL (index 1), or null. */
    String[] profile(String userID) {
        return profiles.get(userID);
    }

    /** The signed-in user's remark for peer, or null. */
    String remark(String peer) {
        Map<String, String> map = remarks.get(V2TIMManager.getInstance().getLoginUser());
        String remark = map == null ? null : map.get(peer);
        return remark == null || remark.isEmpty() ? null : remark;
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        msgListeners.add(listener);
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        conversationListeners.add(listener);
    }

    /** The signed-in user's conversations. */
    public List<V2TIMConversation> getConversationList() {
        return new ArrayList<>(own().values());
    }

    /** The messages of the signed-in user's conversation with userID, oldest first. */
    public List<V2TIMMessage> getC2CHistoryMessageList(String userID) {
        V2TIMConversation conversation = own().get(userID);
        return conversation == null ? new ArrayList<V2TIMMessage>() : new ArrayList<>(conversation.messages);
    }

    public void markC2CMessageAsRead(String userID) {
        V2TIMConversation conversation = own().get(userID);
        if (conversation != null && conversation.unreadCount > 0) {
            conversation.unreadCount = 0;
            notifyChanged(conversation);
        }
    }

    public void pinConversation(String userID, boolean isPinned) {
        V2TIMConversation conversation = own().get(userID);
        if (conversation != null) {
            conversation.pinned = isPinned;
            notifyChanged(conversation);
        }
    }

    public void clearC2CHistoryMessage(String userID) {
        V2TIMConversation conversation = own().get(userID);
        if (conversation != null) {
            conversation.messages.clear();
            conversation.lastMessage = null;
            conversation.unreadCount = 0;
            notifyChanged(conversation);
        }
    }

    public void deleteConversation(String userID) {
        V2TIMConversation conversation = own().remove(userID);
        if (conversation != null) {
            notifyChanged(conversation);
        }
    }

    void onLogin(String userID) {
        List<V2TIMConversation> list = getConversationList();
        for (V2TIMConversationListener listener : conversationListeners) {
            listener.onConversationChanged(list);
        }
        List<V2TIMMessage> arrived = new ArrayList<>();
        for (Iterator<V2TIMMessage> it = undelivered.iterator(); it.hasNext(); ) {
            V2TIMMessage message = it.next();
            if (message.receiver.equals(userID)) {
                arrived.add(message);
                it.remove();
            }
        }
        for (V2TIMMessage message : arrived) {
            for (V2TIMAdvancedMsgListener listener : msgListeners) {
                listener.onRecvNewMessage(message);
            }
        }
    }

    private Map<String, V2TIMConversation> own() {
        String user = V2TIMManager.getInstance().getLoginUser();
        Map<String, V2TIMConversation> map = user == null ? null : conversations.get(user);
        return map == null ? new HashMap<String, V2TIMConversation>() : map;
    }

    private V2TIMConversation conversation(String user, String peer) {
        Map<String, V2TIMConversation> map = conversations.get(user);
        if (map == null) {
            map = new HashMap<>();
            conversations.put(user, map);
        }
        V2TIMConversation conversation = map.get(peer);
        if (conversation == null) {
            conversation = new V2TIMConversation(peer);
            map.put(peer, conversation);
        }
        return conversation;
    }

    private void notifyChanged(V2TIMConversation conversation) {
        List<V2TIMConversation> list = new ArrayList<>();
        list.add(conversation);
        for (V2TIMConversationListener listener : conversationListeners) {
            listener.onConversationChanged(list);
        }
    }
}

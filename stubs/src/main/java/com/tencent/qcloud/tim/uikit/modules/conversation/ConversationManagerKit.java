// Stand-in for TUIKit's ConversationManagerKit (customised fork, not served): the signed-in user's
// conversations from the in-process IM store, the unread total for its watchers, list refreshes.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ConversationManagerKit {

    /** ConversationLayout.initDefault type that lists only users the signed-in user has not chatted with. */
    static final int TYPE_STRANGERS = 2;
    /** ConversationLayout.initDefault type that lists only the VIP customer service's conversation. */
    static final int TYPE_VIP = 3;
    /** The fork's VIP customer-service account (the app's "贵宾客服"). */
    static final String VIP_SERVICE = "10000";

    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    private final List<MessageUnreadWatcher> unreadWatchers = new ArrayList<>();
    private final List<ConversationLayout> layouts = new ArrayList<>();

    private ConversationManagerKit() {
        V2TIMManager.getMessageManager().addConversationListener(new V2TIMConversationListener() {
            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                refresh();
            }
        });
    }

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (!unreadWatchers.contains(watcher)) {
            unreadWatchers.add(watcher);
        }
        watcher.updateUnread(totalUnread());
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        unreadWatchers.remove(watcher);
    }

    void addLayout(ConversationLayout layout) {
        if (!layouts.contains(layout)) {
            layouts.add(layout);
        }
    }

    void removeLayout(ConversationLayout layout) {
        layouts.remove(layout);
    }

    /** Pinned first, then the most recent first. */
    List<ConversationInfo> getConversations(int type) {
        List<ConversationInfo> list = new ArrayList<>();
        for (V2TIMConversation conversation : V2TIMManager.getMessageManager().getConversationList()) {
            if (type == TYPE_STRANGERS && TUIKit.isChatedUser(conversation.getUserID())
                    || type == TYPE_VIP && !VIP_SERVICE.equals(conversation.getUserID())) {
                continue;
            }
            list.add(new ConversationInfo(conversation));
        }
        Collections.sort(list, new Comparator<ConversationInfo>() {
            @Override
            public int compare(ConversationInfo a, ConversationInfo b) {
                if (a.isTop() != b.isTop()) {
                    return a.isTop() ? -1 : 1;
                }
                return Long.compare(b.getLastMessageTime(), a.getLastMessageTime());
            }
        });
        return list;
    }

    private int totalUnread() {
        int total = 0;
        for (V2TIMConversation conversation : V2TIMManager.getMessageManager().getConversationList()) {
            total += conversation.getUnreadCount();
        }
        return total;
    }

    private void refresh() {
        int total = totalUnread();
        for (MessageUnreadWatcher watcher : new ArrayList<>(unreadWatchers)) {
            watcher.updateUnread(total);
        }
        for (ConversationLayout layout : new ArrayList<>(layouts)) {
            layout.refresh();
        }
    }

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }
}

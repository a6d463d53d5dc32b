package com.zalbevan.miban.mychat.thirdparty.tim.helper;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

public class ConversationLayoutHelper {
    /**
     * customize the ConversationLayout UI
     */
    public static void customizeConversation(final ConversationLayout layout) {
        ConversationListLayout listLayout = layout.getConversationList();

        listLayout.setItemTopTextSize(16);
        listLayout.setItemBottomTextSize(12);
        listLayout.setItemDateTextSize(10);
        listLayout.setItemAvatarRadius(100);
        // Passing false leaves the unread dot enabled on each item.
        listLayout.disableItemUnreadDot(false);
    }

}

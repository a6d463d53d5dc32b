/*
 * Sets how conversation rows look and wires row clicks so that tapping a conversation starts
 * ChatActivity with a ChatInfo built from that row. The two static methods are independent and
 * each takes the same ConversationLayout, so either can be called without the other.
 */
package com.zalbevan.miban.mychat.thirdparty.tim.helper;

import android.content.Intent;
import com.tencent.imsdk.v2.V2TIMConversation;
import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.zalbevan.miban.mychat.thirdparty.tim.chat.ChatActivity;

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
        listLayout.disableItemUnreadDot(false);
    }

    /**
     * 点击会话打开聊天
     */
    public static void openChatOnClick(ConversationLayout layout) {
        layout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                ChatInfo info = new ChatInfo();
                // Every clicked conversation is opened as a one-to-one chat with an empty group
                // type; only the id and title come from the clicked item.
                info.setType(V2TIMConversation.V2TIM_C2C);
                info.setGroupType("");
                info.setId(conversationInfo.getId());
                info.setChatName(conversationInfo.getTitle());
                Intent intent = new Intent(view.getContext(), ChatActivity.class);
                // The ChatInfo travels as an intent extra under the key chatInfo, and the
                // receiving side has to use that same key to read it back.
                intent.putExtra("chatInfo", info);
                view.getContext().startActivity(intent);
            }
        });
    }

}

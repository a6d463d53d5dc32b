// Stand-in for TUIKit's ConversationLayout (customised fork, not served): a title bar over the
// conversation list, built in code, fed by ConversationManagerKit.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.tuikit.live.R;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class ConversationLayout extends LinearLayout {

    private final TitleBarLayout titleBar;
    private final ConversationListLayout conversationList;
    private int type;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        titleBar.setId(R.id.conversation_title);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        conversationList = new ConversationListLayout(context);
        addView(conversationList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /** Starts listing the signed-in user's conversations; type 2 lists only strangers, type 3 only the VIP service. */
    public void initDefault(int type) {
        this.type = type;
        ConversationManagerKit.getInstance().addLayout(this);
        refresh();
    }

    public void unInit() {
        ConversationManagerKit.getInstance().removeLayout(this);
    }

    void refresh() {
        conversationList.setData(ConversationManagerKit.getInstance().getConversations(type));
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }

    /** Pins the conversation, or unpins it when it is pinned. */
    public void setConversationTop(ConversationInfo conversation, IUIKitCallBack callBack) {
        V2TIMManager.getMessageManager().pinConversation(conversation.getId(), !conversation.isTop());
        callBack.onSuccess(null);
    }

    public void deleteConversation(int position, ConversationInfo conversation) {
        V2TIMManager.getMessageManager().deleteConversation(conversation.getId());
    }

    public void clearConversationMessage(int position, ConversationInfo conversation) {
        V2TIMManager.getMessageManager().clearC2CHistoryMessage(conversation.getId());
    }
}

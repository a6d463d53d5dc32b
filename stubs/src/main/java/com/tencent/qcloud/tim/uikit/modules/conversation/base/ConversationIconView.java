// Stand-in for TUIKit's ConversationIconView (customised fork, not served): the avatar of a conversation row.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ConversationIconView extends ImageView {

    public ConversationIconView(Context context) {
        super(context);
    }

    public ConversationIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

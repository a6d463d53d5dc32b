// Stand-in for TUIKit's MessageLayout (customised fork, not served): the message list view and the
// fork's click callbacks for custom messages.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageLayout extends RecyclerView {

    public MessageLayout(Context context) {
        super(context);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnItemLongClickListener {

        void onMessageNewClickQuestion(View view, int position, String id);

        void onMessageNewClickVideoOff(View view, int position, MessageInfo messageInfo);
    }
}

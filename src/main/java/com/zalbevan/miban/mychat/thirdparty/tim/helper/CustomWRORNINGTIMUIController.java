/*
 * Shows a notice message by inflating a text layout into the message bubble and filling it with
 * the message's text.
 */
package com.zalbevan.miban.mychat.thirdparty.tim.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.thirdparty.tim.chat.ChatActivity;

//提示消息
public class CustomWRORNINGTIMUIController {

    private static final String TAG = CustomWRORNINGTIMUIController.class.getSimpleName();

    public static void onDraw(ICustomMessageViewGroup parent, CustomHelloMessage data, final int position,
                              final MessageLayout.OnItemLongClickListener onItemLongClickListener, final MessageInfo messageInfo) {
        // Both the activity instance and the message data are needed, since the activity serves as
        // the inflation context. If either is null, no content view is added.
        if (ChatActivity.instance == null) return;
        if (data == null)return;
        LayoutInflater inflater = LayoutInflater.from(ChatActivity.instance);
        View view = inflater.inflate(R.layout.peizhiwroningmessage, null, false);
        parent.addMessageContentView(view);
        TextView tv_text =  view.findViewById(R.id.tv_text);
        // The text is set exactly as stored in the message, with no empty check, so an empty or
        // null text shows a blank label.
        tv_text.setText(data.text);

    }
}

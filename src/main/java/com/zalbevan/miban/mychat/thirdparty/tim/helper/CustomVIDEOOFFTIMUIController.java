/*
 * Draws the "video call ended" message as a fixed layout. A tap on it is handed to the item
 * listener's onMessageNewClickVideoOff, together with the row position and message info.
 */
package com.zalbevan.miban.mychat.thirdparty.tim.helper;

import android.view.LayoutInflater;
import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.app.MyApplication;

//显示视频通话结束消息
public class CustomVIDEOOFFTIMUIController {

    private static final String TAG = CustomVIDEOOFFTIMUIController.class.getSimpleName();

    public static void onDraw(ICustomMessageViewGroup parent, CustomHelloMessage data, final int position,
                              final MessageLayout.OnItemLongClickListener onItemLongClickListener, final MessageInfo messageInfo) {
        // The view stays null only when data is null, and then the method returns before adding
        // anything to the bubble.
        View view = null;
        if(data!=null){
            LayoutInflater inflater = LayoutInflater.from(MyApplication.instance());
            view = inflater.inflate(R.layout.msgvideo_item, null, false);
        }
        if (view == null) return;
        parent.addMessageContentView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored when no listener was supplied. The listener gets the tapped
                // view, the adapter position and the MessageInfo captured at draw time.
                if (onItemLongClickListener != null){
                    onItemLongClickListener.onMessageNewClickVideoOff(v,position,messageInfo);
                }
            }
        });
    }
}

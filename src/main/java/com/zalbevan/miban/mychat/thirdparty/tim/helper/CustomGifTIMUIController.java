/*
 * Builds the content view for a gift chat message from a CustomHelloMessage and attaches it to the
 * message row. One of three layouts is chosen: liwuitem when the message id equals the current
 * Config.uid, liwuitemgreet when text_ext is non-empty, and liwuitemtwo otherwise. Each layout
 * shows the gift count and loads the gift image with Glide. Null data adds nothing.
 */
package com.zalbevan.miban.mychat.thirdparty.tim.helper;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.app.MyApplication;
import com.zalbevan.miban.mychat.base.Config;

public class CustomGifTIMUIController {

    private static final String TAG = CustomGifTIMUIController.class.getSimpleName();

    public static void onDraw(final ICustomMessageViewGroup parent, CustomHelloMessage data, int position, MessageLayout.OnItemLongClickListener onItemLongClickListener, MessageInfo messageInfo) {
        View contenView = null;
        if (data != null) {
            // data.id must not be null here, or equals throws. For example, Config.uid 42 and id
            // "42" select liwuitem.
            if (data.id.equals(String.valueOf(Config.uid))) {
                // The layout is inflated with no parent and attachToRoot false, so it stays
                // detached until addMessageContentView below.
                contenView = LayoutInflater.from(MyApplication.instance()).inflate(R.layout.liwuitem, null, false);
                //赠送礼物
                TextView time = contenView.findViewById(R.id.text);
                // For example, num 3 shows "x  3".
                time.setText("x  " + data.num);
                time.setTextColor(Color.WHITE);
                //礼物图片
                ImageView image = contenView.findViewById(R.id.image);
                // An empty or null image URL skips the load, so the ImageView keeps whatever its
                // layout defines.
                if (!TextUtils.isEmpty(data.image)) {
                    Glide.with(MyApplication.instance()).load(data.image).into(image);
                }
            } else if (!TextUtils.isEmpty(data.text_ext)) {
                contenView = LayoutInflater.from(MyApplication.instance()).inflate(R.layout.liwuitemgreet, null, false);
                //赠送礼物
                TextView time = contenView.findViewById(R.id.text);
                TextView text_ext = contenView.findViewById(R.id.text_ext);
                text_ext.setText(data.text_ext);
                // gift_name defaults to empty, so an unnamed gift with num 2 shows "  x2".
                time.setText(data.gift_name + "  x" + data.num);
                //礼物图片
                ImageView image = contenView.findViewById(R.id.image);
                if (!TextUtils.isEmpty(data.image)) {
                    Glide.with(MyApplication.instance()).load(data.image).into(image);
                }
            } else {
                contenView = LayoutInflater.from(MyApplication.instance()).inflate(R.layout.liwuitemtwo, null, false);
                //赠送礼物
                TextView time = contenView.findViewById(R.id.text);
                time.setText("x  " + data.num);
                time.setTextColor(Color.WHITE);
                //礼物图片
                ImageView image = contenView.findViewById(R.id.image);
                if (!TextUtils.isEmpty(data.image)) {
                    Glide.with(MyApplication.instance()).load(data.image).into(image);
                }
            }
        }
        // This is reached only when data was null.
        if (contenView == null) {
            return;
        }
        // 加载布局
        parent.addMessageContentView(contenView);
        // Returning false leaves the long press unconsumed, so it can pass on to other handlers.
        contenView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
    }

}

/*
 * Shows a custom image message as one Glide-loaded picture and opens MiBanMaxImageActivity when
 * the picture is tapped. The tap handler wraps the message url into a one-photo ZhuboziliaoRespone
 * and passes index 0, so the viewer starts on that single photo.
 */
package com.zalbevan.miban.mychat.thirdparty.tim.helper;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.activity.MiBanMaxImageActivity;
import com.zalbevan.miban.mychat.app.MyApplication;
import com.zalbevan.miban.mychat.bean.ZhuboziliaoRespone;

import java.util.ArrayList;
import java.util.List;

public class CustomIMAGETIMUIController {
    private static final String TAG = CustomIMAGETIMUIController.class.getSimpleName();


    public static void onDraw(final ICustomMessageViewGroup parent, final CustomHelloMessage data, final int position, MessageLayout.OnItemLongClickListener onItemLongClickListener, MessageInfo messageInfo) {
        View contenView = null;
        if (data != null) {
            // The layout is inflated with the application context, not an activity context.
            contenView = LayoutInflater.from(MyApplication.instance()).inflate(R.layout.peizhiimage, null, false);
            //图片
            ImageView image = contenView.findViewById(R.id.image);
            // An empty url skips loading, but the tap below still passes that url on.
            if (!TextUtils.isEmpty(data.url)) {
                Glide.with(MyApplication.instance()).load(data.url).into(image);
            }

        }
        if (contenView == null) {
            return;
        }
        // 加载布局
        parent.addMessageContentView(contenView);
        contenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ZhuboziliaoRespone zhuboziliaoRespone = new ZhuboziliaoRespone();
                List<String> integers = new ArrayList<>();
                // data.url is added as is, even when it is null or empty, so the viewer receives a
                // one-item list in every case.
                integers.add(data.url);
                zhuboziliaoRespone.setPhotos(integers);
                Intent intent = new Intent(MyApplication.instance(), MiBanMaxImageActivity.class);
                intent.putExtra("index", 0);
                intent.putExtra("respone1", zhuboziliaoRespone);
                intent.putExtra("check", 1);
                // The launch goes through the application context, which is not an activity, and
                // Android requires FLAG_ACTIVITY_NEW_TASK for startActivity from such a context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.instance().startActivity(intent);

            }
        });
    }
}

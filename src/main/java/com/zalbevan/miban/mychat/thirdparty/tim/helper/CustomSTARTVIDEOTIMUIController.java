/*
 * Draws a video message in the chat list by inflating a video layout, adding it to the message
 * bubble and binding its player to the message's URL. The thumbnail is fetched through Utils with
 * a callback. The ImageView's tag carries the URL so that a late result can be matched against the
 * URL the view currently holds.
 */
package com.zalbevan.miban.mychat.thirdparty.tim.helper;

import android.text.TextUtils;
import cn.jzvd.JZVideoPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.thirdparty.tim.chat.ChatActivity;
import com.zalbevan.miban.mychat.util.Utils;
import com.zalbevan.miban.mychat.view.MiBanJZ;

import io.reactivex.functions.Consumer;

//显示视频消息
public class CustomSTARTVIDEOTIMUIController {

    private static final String TAG = CustomSTARTVIDEOTIMUIController.class.getSimpleName();

    public static void onDraw(final ICustomMessageViewGroup parent, CustomHelloMessage data, final int position,
                              final MessageLayout.OnItemLongClickListener itemLongClickListener, MessageInfo messageInfo) {
        // The layout is inflated with ChatActivity.instance as the context, so no view is added
        // when that activity instance is not set.
        if (ChatActivity.instance == null) return;
        if (data != null){
            LayoutInflater inflater = LayoutInflater.from(ChatActivity.instance);
            View view = inflater.inflate(R.layout.peizhivideomessage, null, false);
            parent.addMessageContentView(view);
            MiBanJZ tv_video =  view.findViewById(R.id.m_video);
            tv_video.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The tag marks which URL this ImageView currently shows. The callback below compares
            // against it before applying a bitmap.
            tv_video.thumbImageView.setTag(data.url);
            Utils.getVideoThumbnailThread(data.url,tv_video.thumbImageView,
                    new Consumer<Utils.Info>() {
                        @Override
                        public void accept(Utils.Info info) throws Exception {
                            // If the ImageView has since been tagged with a different URL, the
                            // bitmap belongs to an older message and is dropped. Only a matching
                            // URL sets the image.
                            if(info.getIv().getTag().toString().equals(info.getUrl())){
                                info.getIv().setImageBitmap(info.getBitmap());
                            }
                        }
                    });
            // The thumbnail request above runs even for an empty URL, but the player is only set
            // up, in list-window mode, when a URL is present.
            if(!TextUtils.isEmpty(data.url)){
                tv_video.setUp(data.url,JZVideoPlayer.SCREEN_WINDOW_LIST);
            }
        }

    }
}

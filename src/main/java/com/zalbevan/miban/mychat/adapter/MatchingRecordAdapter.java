/*
 * Binds MatchingRecordModel.Log rows with nickname, avatar, an online marker and the match time. A
 * row tap opens a one-to-one chat with to_uid unless it equals Config.uid, and an avatar tap opens
 * that user's profile. Taps on the video icon are handed to the base adapter's item-child click
 * listener.
 */
package com.zalbevan.miban.mychat.adapter;

import android.content.Context;
import com.tencent.imsdk.v2.V2TIMConversation;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ishumei.smantifraud.SmAntiFraud;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.activity.MiBanZhuboziliaoActivity;
import com.zalbevan.miban.mychat.app.MyApplication;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.bean.MatchingRecordModel;
import com.zalbevan.miban.mychat.thirdparty.tim.chat.ChatActivity;

public class MatchingRecordAdapter extends BaseQuickAdapter<MatchingRecordModel.Log, BaseViewHolder> {

    private Context mContext;

    public MatchingRecordAdapter(Context context, int layout) {
        super(layout);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchingRecordModel.Log item) {
        ImageView iv_head = helper.itemView.findViewById(R.id.iv_head);
        TextView tv_online_status = helper.itemView.findViewById(R.id.tv_online_status);
        TextView tv_name = helper.itemView.findViewById(R.id.tv_name);
        TextView tv_time = helper.itemView.findViewById(R.id.tv_time);
        ImageView iv_video = helper.itemView.findViewById(R.id.iv_video);

        tv_name.setText(item.getNickname());
        // An empty avatar url shows the default head instead of the image left by a recycled row.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            Glide.with(mContext).load(item.getAvatar()).into(iv_head);
        } else {
            // The String cast picks Glide's String overload of load, so a null model is passed and
            // the fallback applies.
            Glide.with(mContext).load((String) null).fallback(R.drawable.conversation_girl).into(iv_head);
        }
        // Only a value of 1 shows the marker. Any other value hides it, which also clears a marker
        // left on a recycled row.
        if (item.getIs_online() == 1) { //代表在线  【0 离线， 1 在线】
            tv_online_status.setVisibility(View.VISIBLE);
        } else {
            tv_online_status.setVisibility(View.GONE);
        }
        tv_time.setText(item.getMatching_time());
        // Taps on iv_video reach the OnItemChildClickListener set on this adapter. No direct
        // listener is attached here.
        helper.addOnClickListener(R.id.iv_video);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmAntiFraud.track("onClick", String.valueOf(v.getId()), null);
                // Both ids are compared as text, so a to_uid of 42 matches a Config.uid of 42, and
                // tapping your own record does nothing.
                if (!String.valueOf(Config.uid).equals(String.valueOf(item.getTo_uid()))) {
                    String conversationName = "";
                    // A null or empty nickname makes the to_uid the chat title, for example
                    // "1007".
                    if (TextUtils.isEmpty(item.getNickname())) {
                        conversationName = item.getTo_uid() + "";
                    } else {
                        conversationName = item.getNickname();
                    }
                    ChatInfo info = new ChatInfo();
                    info.setType(V2TIMConversation.V2TIM_C2C);
                    info.setGroupType("");
                    info.setId(String.valueOf(item.getTo_uid()));
                    info.setChatName(conversationName);
                    // The application instance is not an Activity, so FLAG_ACTIVITY_NEW_TASK is
                    // needed to start the chat from it.
                    Intent intent = new Intent(MyApplication.instance(), ChatActivity.class);
                    intent.putExtra("chatInfo", info);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.instance().startActivity(intent);
                }
            }
        });
        //小头像
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same extras as the friend adapters, with tid fixed to "0", keyed by
                // to_uid. The avatar's own listener takes its taps, so it opens the profile
                // instead of the row's chat.
                Intent intent = new Intent(mContext, MiBanZhuboziliaoActivity.class);
                intent.putExtra("aid", item.getTo_uid());
                intent.putExtra("avatar", item.getAvatar());
                intent.putExtra("tid", "0");
                if (TextUtils.isEmpty(item.getNickname())) {
                    intent.putExtra("nickname", item.getTo_uid() + "");
                } else {
                    intent.putExtra("nickname", item.getNickname());
                }
                mContext.startActivity(intent);
            }
        });
    }
}

/*
 * Binds each ManFriendsListRespone into a row showing avatar, honor and VIP badges, an age badge
 * whose background follows sex, level, city, online text and signature. The call icon opens a
 * one-to-one chat keyed by the item's uid unless that uid equals Config.uid. The second call icon
 * is only registered with the base adapter, so whoever sets the adapter's item-child click
 * listener handles it.
 */
package com.zalbevan.miban.mychat.adapter;

import android.content.Context;
import com.tencent.imsdk.v2.V2TIMConversation;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ishumei.smantifraud.SmAntiFraud;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.app.MyApplication;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.bean.ManFriendsListRespone;
import com.zalbevan.miban.mychat.thirdparty.tim.chat.ChatActivity;
import com.zalbevan.miban.mychat.util.CommonUtils;

public class FriendFragmentManAdapter extends BaseQuickAdapter<ManFriendsListRespone, BaseViewHolder> {

    private Context mContext;

    public FriendFragmentManAdapter(Context context, int layout) {
        super(layout);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ManFriendsListRespone item) {
        ImageView iv_image = helper.itemView.findViewById(R.id.image);
        TextView tv_level = helper.itemView.findViewById(R.id.level);
        // This local points at the age view. It gets the background chosen by sex below, and the
        // chained setText later writes the age into it.
        TextView tv_online_offline = helper.itemView.findViewById(R.id.age);
        TextView tv_state = helper.itemView.findViewById(R.id.state_text);
        TextView iv_vip_level = helper.itemView.findViewById(R.id.vip);
        ImageView iv_refined = helper.itemView.findViewById(R.id.honor);
        ImageView iv_call = helper.itemView.findViewById(R.id.video_check_im);
        ImageView iv_call_other = helper.itemView.findViewById(R.id.video_check_other_im);

        // A value of exactly 1 shows the badge; 0 or any other value hides it. The VIP check below
        // works the same way. Setting both states keeps recycled rows from keeping an earlier
        // item's badge.
        if (item.getHonor_icon() == 1) {
            iv_refined.setVisibility(View.VISIBLE);
        } else {
            iv_refined.setVisibility(View.GONE);
        }
        if (item.getVip() == 1) {
            iv_vip_level.setVisibility(View.VISIBLE);
        } else {
            iv_vip_level.setVisibility(View.GONE);
        }
        // Prefers the small avatar and uses the full avatar when the small url is null or empty.
        // CommonUtils.showImage performs the load.
        if (!TextUtils.isEmpty(item.getAvatar_small())) {
            CommonUtils.showImage(mContext, item.getAvatar_small(), iv_image);
        } else {
            CommonUtils.showImage(mContext, item.getAvatar(), iv_image);
        }
        if (item.getSex() == 0) {
            tv_online_offline.setBackgroundResource(R.mipmap.nianlingnan);
        } else
            tv_online_offline.setBackgroundResource(R.mipmap.nianling);
        // getLevel() must be non-null, because it is dereferenced here and again in the chained
        // setText below.
        CommonUtils.setLevel(item.getLevel().getType(), tv_level);
        // A null or empty city is replaced by a fixed placeholder text rather than left blank.
        if (!TextUtils.isEmpty(item.getCity())) {
            helper.setText(R.id.city, item.getCity());
        } else {
            helper.setText(R.id.city, "未知");
        }
        // Each setText returns the holder, so all five fields are set in one chain. Age and level
        // go through String.valueOf, and the online value is turned into text with +"".
        helper.setText(R.id.state_text, item.getOnline() + "")
                .setText(R.id.name, item.getNickname())
                .setText(R.id.age, String.valueOf(item.getAge()))
                .setText(R.id.level, String.valueOf(item.getLevel().getLv()))
                .setText(R.id.tv_signature, item.getSignature());
        // Routes taps on the second call icon to the OnItemChildClickListener set on this adapter.
        // No direct listener is attached to it here.
        helper.addOnClickListener(R.id.video_check_other_im);

        // Follows the same self-check, title fallback and one-to-one chat launch as
        // FriendFragmentAnchorAdapter, keyed by uid instead of aid. Starting from the application
        // instance needs FLAG_ACTIVITY_NEW_TASK.
        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmAntiFraud.track("onClick", String.valueOf(v.getId()),null);
                if (!String.valueOf(Config.uid).equals(String.valueOf(item.getUid()))) {
                    String conversationName = "";
                    if (TextUtils.isEmpty(item.getNickname())) {
                        conversationName = item.getUid() + "";
                    } else {
                        conversationName = item.getNickname();
                    }
                    ChatInfo info = new ChatInfo();
                    info.setType(V2TIMConversation.V2TIM_C2C);
                    info.setGroupType("");
                    info.setId(String.valueOf(item.getUid()));
                    info.setChatName(conversationName);
                    Intent intent = new Intent(MyApplication.instance(), ChatActivity.class);
                    intent.putExtra("chatInfo", info);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.instance().startActivity(intent);
                }

            }
        });
    }
}

/*
 * Fills a recommendation card from ManFriendsListRespone: avatar, honor and vip markers, online
 * text, age, level, nickname, signature and city. There are two click paths. video_check_other_im
 * is registered as a child view, so the host gets it through BaseQuickAdapter's child-click
 * listener. video_check_im is handled here and opens a one-to-one ChatActivity conversation with
 * the card's user.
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
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.app.MyApplication;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.bean.ManFriendsListRespone;
import com.zalbevan.miban.mychat.thirdparty.tim.chat.ChatActivity;
import com.zalbevan.miban.mychat.util.CommonUtils;

public class RecommendFragmentManAdapter extends BaseQuickAdapter<ManFriendsListRespone, BaseViewHolder> {
    private Context mContext;
    public RecommendFragmentManAdapter(Context context, int resId) {
        super(resId);
        this.mContext = context;
    }
    @Override
        protected void convert(BaseViewHolder helper, final ManFriendsListRespone data) {
        ImageView imageView = helper.itemView.findViewById(R.id.image);
        TextView level = helper.itemView.findViewById(R.id.level);
        TextView age = helper.itemView.findViewById(R.id.age);
        TextView stateText = helper.itemView.findViewById(R.id.state_text);
        TextView vip = helper.itemView.findViewById(R.id.vip);
        ImageView honor = helper.itemView.findViewById(R.id.honor);
        ImageView check = helper.itemView.findViewById(R.id.video_check_im);
        ImageView check_other = helper.itemView.findViewById(R.id.video_check_other_im);
        //荣誉图标
        if(data.getHonor_icon()==1){
            // Only honor_icon 1 shows the icon, and the else branch hides it again on recycled
            // cards.
            honor.setVisibility(View.VISIBLE);
        }else{
            honor.setVisibility(View.GONE);
        }
        //vip图标
        if(data.getVip()==1){
            // Only vip 1 shows the marker, and any other value hides it.
            vip.setVisibility(View.VISIBLE);
        }else{
            vip.setVisibility(View.GONE);
        }

        // Appending "" renders the online value as text.
        stateText.setText(data.getOnline() + "");
        // avatar_small is preferred, and the full avatar is used only when avatar_small is null or
        // empty.
        if (!TextUtils.isEmpty(data.getAvatar_small())) {
            CommonUtils.showImage(mContext , data.getAvatar_small() , imageView );
        } else {
            CommonUtils.showImage(mContext ,data.getAvatar() , imageView);
        }

        helper.setText(R.id.name, data.getNickname());

        if (data.getSex() == 0) {
            age.setBackgroundResource(R.mipmap.nianlingnan);
        } else {
            age.setBackgroundResource(R.mipmap.nianling);
        }
        age.setText(String.valueOf(data.getAge()));
        CommonUtils.setLevel(data.getLevel().getType() , level);
        // This card always shows lv, including 0, and never hides the badge.
        level.setText(String.valueOf(data.getLevel().getLv()));

        helper.setText(R.id.tv_signature, data.getSignature());
        // A null or empty city shows a fixed placeholder string.
        if (!TextUtils.isEmpty(data.getCity())) {
            helper.setText(R.id.city, data.getCity());
        } else {
            helper.setText(R.id.city, "未知");
        }
        helper.addOnClickListener(R.id.video_check_other_im);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ids are compared as strings, so the match does not depend on their numeric
                // types. A tap on the user's own card does nothing.
                if (!String.valueOf(Config.uid).equals(String.valueOf(data.getUid()))) {
                    // When the nickname is empty, the chat title falls back to the uid.
                    String chatName = TextUtils.isEmpty(data.getNickname()) ? data.getUid() + "" : data.getNickname();//昵称
                    ChatInfo info = new ChatInfo();
                    // C2C with an empty group type makes a one-to-one conversation whose id is the
                    // other user's uid.
                    info.setType(V2TIMConversation.V2TIM_C2C);
                    info.setGroupType("");
                    info.setId(String.valueOf(data.getUid()));
                    info.setChatName(chatName);
                    Intent intent = new Intent(MyApplication.instance(), ChatActivity.class);
                    intent.putExtra("chatInfo", info);
                    // The chat is started from the application instance rather than an activity,
                    // and a start from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.instance().startActivity(intent);
                }
            }
        });

    }
}

/*
 * Binds ManMiyouBean user cards with the following: avatar; nickname; age on the nianlingnan
 * badge; miyou level; a user level badge; city with a fallback text; online text; and honor and
 * VIP markers. A card tap opens MiBanZhuboziliaoActivity for the user's uid. A tap on the
 * video-check image opens a one-to-one chat in ChatActivity, unless the card's uid matches the
 * signed-in Config.uid.
 */
package com.zalbevan.miban.mychat.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ishumei.smantifraud.SmAntiFraud;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.activity.MiBanZhuboziliaoActivity;
import com.zalbevan.miban.mychat.app.MyApplication;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.bean.ManMiyouBean;
import com.zalbevan.miban.mychat.thirdparty.tim.chat.ChatActivity;

public class MiyouManAdapter extends BaseQuickAdapter<ManMiyouBean, BaseViewHolder> {
    private Context mContext;

    public MiyouManAdapter(Context context, int layoutId) {
        super(layoutId);
        mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ManMiyouBean item) {
        // Glide shows tupian while loading, when the URL is null and when the load fails. The
        // signature uses the current time, so the cache key differs on every bind and the avatar
        // is fetched again rather than reused from Glide's cache for the same URL.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.tupian)
                .fallback(R.drawable.tupian)
                .error(R.drawable.tupian)
                .signature(new ObjectKey(System.currentTimeMillis()))
                ;
        ImageView imageView = holder.itemView.findViewById(R.id.image);
        TextView tvUserPersonLv = holder.itemView.findViewById(R.id.level);
        RelativeLayout layoutUsetPersonSign = holder.itemView.findViewById(R.id.age);

        TextView stateText = holder.itemView.findViewById(R.id.state_text);
        TextView tv_sign = holder.itemView.findViewById(R.id.vip);
        TextView tvLikeLv = holder.itemView.findViewById(R.id.tv_like_level);

        TextView city = holder.itemView.findViewById(R.id.city);
        ImageView renzhen = holder.itemView.findViewById(R.id.honor);
        ImageView check = holder.itemView.findViewById(R.id.video_check_im);
        ImageView checkother =holder.itemView.findViewById(R.id.video_check_other_im);

        city.setText(item.getCity());
        // Only honor_icon 1 shows the honor icon and only vip 1 shows the VIP text. 0 or any other
        // value hides them, and both branches set visibility so recycled rows are reset.
        if (item.getHonor_icon()==1){
            renzhen.setVisibility(View.VISIBLE);
        }else {
            renzhen.setVisibility(View.GONE);
        }
        if(item.getVip()==1){
            tv_sign.setVisibility(View.VISIBLE);
        }else {
            tv_sign.setVisibility(View.GONE);
        }
        stateText.setText(item.getOnline());

        Glide.with(mContext).load(item.getAvatar()).apply(options).into(imageView);
        holder.setText(R.id.name, item.getNickname());
        // Every card in this adapter uses the nianlingnan badge, with no switch on sex.
        layoutUsetPersonSign.setBackgroundResource(R.mipmap.nianlingnan);
        // String.valueOf keeps setText on the CharSequence overload, since an int argument would
        // be taken as a resource id.
        holder.setText(R.id.tv_age, String.valueOf(item.getAge()));
        tvLikeLv.setText(String.valueOf(item.getMiyou_level()));
        // Types 1 to 3 choose yhdj1 to yhdj3, while type 4 and every other value, such as 0 or 7,
        // fall to yhdj4. As a result, the badge background is set on every bind.
        if (item.getLevel().getType() == 1) {
            tvUserPersonLv.setBackgroundResource(R.mipmap.yhdj1);
        } else if (item.getLevel().getType() == 2) {
            tvUserPersonLv.setBackgroundResource(R.mipmap.yhdj2);
        } else if (item.getLevel().getType() == 3) {
            tvUserPersonLv.setBackgroundResource(R.mipmap.yhdj3);
        } else if (item.getLevel().getType() == 4) {
            tvUserPersonLv.setBackgroundResource(R.mipmap.yhdj4);
        } else {
            tvUserPersonLv.setBackgroundResource(R.mipmap.yhdj4);
        }
        tvUserPersonLv.setText(String.valueOf(item.getLevel().getLv()));

        // This overwrites the city text set earlier, so an empty or null city shows "未知" instead
        // of a blank.
        if (!TextUtils.isEmpty(item.getCity())) {
            holder.setText(R.id.city, item.getCity());
        } else {
            holder.setText(R.id.city, "未知");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MiBanZhuboziliaoActivity.class);
                intent.putExtra("aid", item.getUid());
                intent.putExtra("avatar", item.getAvatar());
                intent.putExtra("nickname", item.getNickname());
                mContext.startActivity(intent);
            }
        });
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click, with the view id turned into a string, is passed to SmAntiFraud.track
                // before anything else runs.
                SmAntiFraud.track("onClick", String.valueOf(v.getId()), null);
                // Both ids are turned into strings before comparing, so uid 1024 matches a
                // Config.uid of 1024 whatever numeric types they hold. On a match, nothing opens.
                if (!String.valueOf(Config.uid).equals(String.valueOf(item.getUid()))) {
                    // An empty nickname falls back to the uid, so uid 1024 with no nickname gives
                    // the chat name "1024".
                    String realName = TextUtils.isEmpty(item.getNickname()) ? "" + item.getUid() : item.getNickname();
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                    chatInfo.setGroupType("");
                    chatInfo.setId(String.valueOf(item.getUid()));
                    chatInfo.setChatName(realName);
                    // The activity is started from the application context, which is why
                    // FLAG_ACTIVITY_NEW_TASK is added.
                    Intent intent = new Intent(MyApplication.instance(), ChatActivity.class);
                    intent.putExtra("chatInfo", chatInfo);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.instance().startActivity(intent);
                }
            }
        });


    }


}

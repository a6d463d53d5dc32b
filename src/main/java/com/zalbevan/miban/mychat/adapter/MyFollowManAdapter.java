/*
 * Binds a FollowListBean to a followed-user row, with the same steps as MyFansManAdapter: avatar
 * with a default fallback, a sex-dependent age background, online color and text, a level badge
 * hidden at 0, nickname, city and signature. convert runs on every bind and resets each view in
 * both branches. A row tap opens MiBanZhuboziliaoActivity with uid, avatar and nickname.
 */
package com.zalbevan.miban.mychat.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.activity.MiBanZhuboziliaoActivity;
import com.zalbevan.miban.mychat.bean.FollowListBean;
import com.zalbevan.miban.mychat.util.CommonUtils;

public class MyFollowManAdapter extends BaseQuickAdapter<FollowListBean, BaseViewHolder> {

    private Context mContext;

    public MyFollowManAdapter(Context context , int resId) {
        super(resId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FollowListBean item)
    {
        ImageView imageView = helper.itemView.findViewById(R.id.imagetouxiang);
        TextView age = helper.itemView.findViewById(R.id.age);
        TextView level = helper.itemView.findViewById(R.id.level);
        TextView intro = helper.itemView.findViewById(R.id.city);
        intro.setText(item.getCity());

        TextView online = helper.itemView.findViewById(R.id.online_tv);
        // A null or empty avatar loads null so the default_head fallback replaces whatever the
        // recycled view showed.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            Glide.with(mContext).load(item.getAvatar()).into(imageView);
        } else {
            Glide.with(mContext).load((String) null).fallback(R.drawable.default_head).into(imageView);
        }
        // Sex 0 selects nianlingnan and every other value selects nianling.
        if (item.getSex() == 0) {
            age.setBackgroundResource(R.mipmap.nianlingnan);
        } else {
            age.setBackgroundResource(R.mipmap.nianling);
        }

        // is_online 0 uses the offline color and any other value the online color. The shown text
        // is getState.
        if (item.getIs_online() == 0) {
            online.setTextColor(mContext.getResources().getColor(R.color.offline));
        } else {
            online.setTextColor(mContext.getResources().getColor(R.color.online));
        }
        online.setText(item.getState());
        // setLevel styles the badge from the level type only, and the number is set below.
        CommonUtils.setLevel(item.getLevel().getType(), level);
        helper.setText(R.id.name, item.getNickname());
        age.setText(item.getAge() + "");
        // lv 0 hides the badge, and for example lv 3 shows "3".
        if (item.getLevel().getLv() == 0) {
            level.setVisibility(View.GONE);
        } else {
            level.setVisibility(View.VISIBLE);
            level.setText(String.valueOf(item.getLevel().getLv()));
        }

        helper.setText(R.id.signature, item.getSignature());
        // The listener is reattached on every bind, so a tap uses the item currently bound to the
        // row.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MiBanZhuboziliaoActivity.class);
                intent.putExtra("aid", item.getUid());
                intent.putExtra("avatar", item.getAvatar());
                intent.putExtra("nickname", item.getNickname());
                mContext.startActivity(intent);
            }
        });
    }
}

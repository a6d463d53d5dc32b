/*
 * Fills a followed-anchor row from FollowRespone.Followinfo: avatar, city, a state pill, age, a
 * level badge, nickname, signature and at most one of three label badges. Each visual check sets
 * its views in every branch, so recycled rows pick up the current item's state. A row tap opens
 * MiBanZhuboziliaoActivity with the anchor's aid, avatar and nickname, plus a fixed tid of "3".
 */
package com.zalbevan.miban.mychat.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.activity.MiBanZhuboziliaoActivity;
import com.zalbevan.miban.mychat.bean.FollowRespone;

public class MyFollowAnchorAdapter extends BaseQuickAdapter<FollowRespone.Followinfo, BaseViewHolder> {

    private Context mContext;

    public MyFollowAnchorAdapter(Context context , int resId) {
        super(resId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FollowRespone.Followinfo item)
    {
        ImageView imageView = helper.itemView.findViewById(R.id.imagetouxiang);
        RelativeLayout age = helper.itemView.findViewById(R.id.age);
        TextView level = helper.itemView.findViewById(R.id.level);
        TextView stateText = helper.itemView.findViewById(R.id.state_text);
        TextView intro = helper.itemView.findViewById(R.id.city);
        LinearLayout ll_godness = helper.itemView.findViewById(R.id.ll_godness);
        LinearLayout ll_newpeople = helper.itemView.findViewById(R.id.ll_newpeople);
        LinearLayout llImmortal = helper.itemView.findViewById(R.id.llImmortal);

        intro.setText(item.getCity());
        // The pill's background comes from getState, where "1" gives the gread shape and any other
        // value the gray one. Its text comes from a different field, getOnline.
        if (item.getState().equals("1")){
            stateText.setBackgroundResource(R.drawable.shape_rectangle_gread_common);
        } else {
            stateText.setBackgroundResource(R.drawable.shape_rectangle_gray_common);
        }
        // Appending "" turns getOnline into a String. If that value is an int, this stops
        // setText(int) from treating it as a string resource id.
        stateText.setText(item.getOnline()+"");
        if (!TextUtils.isEmpty(item.getAvatar())) {
            Glide.with(mContext).load(item.getAvatar()).into(imageView);
        } else {
            Glide.with(mContext).load((String) null).fallback(R.drawable.default_head).into(imageView);
        }
        if (item.getSex() == 0) {
            age.setBackgroundResource(R.mipmap.nianlingnan);
        } else {
            age.setBackgroundResource(R.mipmap.nianling);
        }

        helper.setText(R.id.name, item.getNickname());
        // Level types 1 to 4 map to the zbdj1 to zbdj4 backgrounds, and no other type sets a
        // background here.
        if (item.getLevel().getType() == 1) {
            level.setBackgroundResource(R.mipmap.zbdj1);
        } else if (item.getLevel().getType() == 2) {
            level.setBackgroundResource(R.mipmap.zbdj2);
        } else if (item.getLevel().getType() == 3) {
            level.setBackgroundResource(R.mipmap.zbdj3);
        } else if (item.getLevel().getType() == 4) {
            level.setBackgroundResource(R.mipmap.zbdj4);
        }
        // lv 0 hides the badge. For example, lv 12 shows it with the text "12".
        if (item.getLevel().getLv() == 0) {
            level.setVisibility(View.GONE);
        } else {
            level.setVisibility(View.VISIBLE);
            level.setText(String.valueOf(item.getLevel().getLv()));
        }
        helper.setText(R.id.name, item.getNickname());
        helper.setText(R.id.signature, item.getSignature())
                .setText(R.id.tv_age, item.getAge()+"");

        // The constant is on the left of equals, so a null label reaches the last branch and hides
        // all three badges. "2" shows only ll_godness, "1" only ll_newpeople and "3" only
        // llImmortal.
        String label = item.getLabel();
        if("2".equals(label)){
            ll_godness.setVisibility(View.VISIBLE);
            ll_newpeople.setVisibility(View.GONE);
            llImmortal.setVisibility(View.GONE);
        } else if("1".equals(label)){
            ll_godness.setVisibility(View.GONE);
            ll_newpeople.setVisibility(View.VISIBLE);
            llImmortal.setVisibility(View.GONE);
        } else if ("3".equals(label)){
            ll_godness.setVisibility(View.GONE);
            ll_newpeople.setVisibility(View.GONE);
            llImmortal.setVisibility(View.VISIBLE);
        } else {
            ll_godness.setVisibility(View.GONE);
            ll_newpeople.setVisibility(View.GONE);
            llImmortal.setVisibility(View.GONE);
        }

        // This listener sends getAid under the "aid" key, while the fan and follow-man lists send
        // the uid under the same key. It also adds tid "3".
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MiBanZhuboziliaoActivity.class);
                intent.putExtra("aid", item.getAid());
                intent.putExtra("avatar", item.getAvatar());
                intent.putExtra("nickname", item.getNickname());
                // The tid extra is the fixed string "3" for every anchor row.
                intent.putExtra("tid", "3");
                mContext.startActivity(intent);
            }
        });
    }
}

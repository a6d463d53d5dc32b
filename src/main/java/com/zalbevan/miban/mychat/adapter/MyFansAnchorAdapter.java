/*
 * Binds FollowRespone.Fansinfo cards for a fans list with the following: city; online text on a
 * background chosen by state; avatar with a default head; an age badge chosen by sex; a level
 * badge; nickname, signature and age; and at most one label strip. Tapping a card opens
 * MiBanZhuboziliaoActivity with the fan's aid, avatar and nickname, plus a fixed tid of "3". A
 * level number of 0 hides the level badge.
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

public class MyFansAnchorAdapter extends BaseQuickAdapter<FollowRespone.Fansinfo, BaseViewHolder> {
    private Context mContext;

    public MyFansAnchorAdapter(Context context, int layoutId) {
        super(layoutId);
        mContext = context;
    }


    @Override
    protected void convert(final BaseViewHolder holder, final FollowRespone.Fansinfo item) {
        ImageView imageView = holder.itemView.findViewById(R.id.imagetouxiang);
        RelativeLayout layoutPersonSign = holder.itemView.findViewById(R.id.age);
        TextView tvPersonLv = holder.itemView.findViewById(R.id.level);
        TextView stateText = holder.itemView.findViewById(R.id.state_text);

        TextView city = holder.itemView.findViewById(R.id.city);

        LinearLayout goddess = holder.itemView.findViewById(R.id.ll_godness);
        LinearLayout newpeople = holder.itemView.findViewById(R.id.ll_newpeople);
        LinearLayout llImmortal =  holder.itemView.findViewById(R.id.llImmortal);

        city.setText(item.getCity());

        // Only state "1" picks the gread background, and every other value gets the gray one.
        // getState must not return null, since equals is called on its result.
        if (item.getState().equals("1")){
            stateText.setBackgroundResource(R.drawable.shape_rectangle_gread_common);

        }else {
            stateText.setBackgroundResource(R.drawable.shape_rectangle_gray_common);
        }


        // Appending "" keeps setText on its text overload; an int passed directly would be read as
        // a resource id.
        stateText.setText(item.getOnline()+"");


        if (!TextUtils.isEmpty(item.getAvatar())) {
            Glide.with(mContext).load(item.getAvatar()).into(imageView);
        } else {
            // A null model with a fallback shows default_head and clears any image left in a
            // recycled view.
            Glide.with(mContext).load((String) null).fallback(R.drawable.default_head).into(imageView);
        }

        // Sex 0 gets nianlingnan, and any other value gets nianling.
        if (item.getSex() == 0) {
            layoutPersonSign.setBackgroundResource(R.mipmap.nianlingnan);
        } else {
            layoutPersonSign.setBackgroundResource(R.mipmap.nianling);
        }

        holder.setText(R.id.name, item.getNickname());
        // Types 1 to 4 choose zbdj1 to zbdj4. Other types set no background, so the view keeps the
        // one it has.
        if (item.getLevel().getType() == 1) {
            tvPersonLv.setBackgroundResource(R.mipmap.zbdj1);
        } else if (item.getLevel().getType() == 2) {
            tvPersonLv.setBackgroundResource(R.mipmap.zbdj2);
        } else if (item.getLevel().getType() == 3) {
            tvPersonLv.setBackgroundResource(R.mipmap.zbdj3);
        } else if (item.getLevel().getType() == 4) {
            tvPersonLv.setBackgroundResource(R.mipmap.zbdj4);
        }

        // A level of 0 hides the badge, and level 5 shows it with the text "5". The VISIBLE branch
        // is needed because a recycled row may have been hidden by an earlier item with level 0.
        if (item.getLevel().getLv() == 0) {
            tvPersonLv.setVisibility(View.GONE);
        }else {
            tvPersonLv.setVisibility(View.VISIBLE);
            tvPersonLv.setText(String.valueOf(item.getLevel().getLv()));
        }

        // BaseViewHolder.setText returns the holder, which lets the two calls chain.
        holder.setText(R.id.signature, item.getSignature())
                .setText(R.id.tv_age, item.getAge() + "");

        //2：女神，1：新人，3：停播前主播，其他情况都为gone
        if ("2".equals(item.getLabel())) {
            goddess.setVisibility(View.VISIBLE);
            newpeople.setVisibility(View.GONE);
            llImmortal.setVisibility(View.GONE);
        } else if ("1".equals(item.getLabel())){
            goddess.setVisibility(View.GONE);
            newpeople.setVisibility(View.VISIBLE);
            llImmortal.setVisibility(View.GONE);
        }
        else if ("3".equals(item.getLabel())){
            goddess.setVisibility(View.GONE);
            newpeople.setVisibility(View.GONE);
            llImmortal.setVisibility(View.VISIBLE);
        }
        else{
            goddess.setVisibility(View.GONE);
            newpeople.setVisibility(View.GONE);
            llImmortal.setVisibility(View.GONE);
        }


        // The "tid" extra is the fixed "3", and the fan's id goes out as "aid".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MiBanZhuboziliaoActivity.class);
                intent.putExtra("aid", item.getAid());
                intent.putExtra("avatar", item.getAvatar());
                intent.putExtra("nickname", item.getNickname());
                intent.putExtra("tid", "3");
                mContext.startActivity(intent);
            }
        });
    }

}

/*
 * Binds FollowListBean rows in a follow list. Each row gets the nickname, the avatar loaded
 * through Glide, an online badge and a mutual-follow button. A tap on the row opens
 * MiBanZhuboziliaoActivity for that user. Taps on the follow button are not handled here; they are
 * forwarded to the adapter's child-click listener.
 */
package com.zalbevan.miban.mychat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.activity.MiBanZhuboziliaoActivity;
import com.zalbevan.miban.mychat.bean.FollowListBean;

public class MessageFollowManAdapter extends BaseQuickAdapter<FollowListBean, BaseViewHolder> {
    private Context mContext;

    public MessageFollowManAdapter(Context context, int layoutId) {
        super(layoutId);
        mContext = context;
    }


    @Override
    protected void convert(final BaseViewHolder holder, final FollowListBean item) {
        ImageView imageView = holder.itemView.findViewById(R.id.iv_head);
        final Button btnStatus = holder.itemView.findViewById(R.id.btn_online_status);
        TextView tvName = holder.itemView.findViewById(R.id.tv_name);
        final Button btnFollow = holder.itemView.findViewById(R.id.btn_follow);
        // Registering the id makes BaseQuickAdapter forward taps on the follow button to its
        // item-child click listener instead of handling them in this class.
        holder.addOnClickListener(R.id.btn_follow);

        tvName.setText(item.getNickname());

        // When there is no avatar URL, the ImageView is cleared so a recycled row shows no old image.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            Glide.with(mContext).load(item.getAvatar()).into(imageView);
        } else {
            Glide.with(mContext).load((String) null).into(imageView);
        }

        // Only is_online 0 hides the status badge, and any other value, such as 1 or 2, shows it.
        // Both branches set visibility, so a recycled row never keeps the previous item's state.
        if (item.getIs_online() == 0) {
            btnStatus.setVisibility(View.GONE);
        }else{
            btnStatus.setVisibility(View.VISIBLE);
        }

        // A mutual_status of 1 shows the button with the grey "相互关注" text and grey background
        // shape, and every other value hides it.
        if (item.getMutual_status() == 1) {
            btnFollow.setVisibility(View.VISIBLE);
            btnFollow.setText("相互关注");
            btnFollow.setTextColor(Color.parseColor("#999999"));
            btnFollow.setBackground(mContext.getResources().getDrawable(R.drawable.message_follow_btn_shape_grey));
        } else {
            btnFollow.setVisibility(View.GONE);
        }


        // The listener is set on each bind so that it captures the current item. The uid goes out
        // as the "aid" extra, together with the avatar and nickname.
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

    }


}

/*
 * Binds FansListBean rows with avatar, name, an online marker and a follow button. The button's
 * text, enabled state, colour and background all follow mutual_status. A row tap opens the user's
 * profile by uid, and follow-button taps go to the base adapter's item-child click listener.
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
import com.zalbevan.miban.mychat.bean.FansListBean;

public class MessageFansManAdapter extends BaseQuickAdapter<FansListBean, BaseViewHolder> {

    private Context mContext;

    public MessageFansManAdapter(Context context, int layout) {
        super(layout);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder holder, FansListBean item) {
        ImageView iv_head = holder.itemView.findViewById(R.id.iv_head);
        Button btn_online_status = holder.itemView.findViewById(R.id.btn_online_status);
        TextView tv_name = holder.itemView.findViewById(R.id.tv_name);
        Button btn_follow = holder.itemView.findViewById(R.id.btn_follow);

        // Routes follow-button taps to the OnItemChildClickListener set on this adapter. While
        // mutual_status is 1 the button is disabled, so it delivers no clicks.
        holder.addOnClickListener(R.id.btn_follow);

        tv_name.setText(item.getNickname());
        if (!TextUtils.isEmpty(item.getAvatar())) {
            Glide.with(mContext).load(item.getAvatar()).into(iv_head);
        } else {
            // Loading a null model with no fallback set lets Glide clear the image, so a recycled
            // row does not keep the previous avatar.
            Glide.with(mContext).load((String) null).into(iv_head);
        }
        //is_online	int	0 离线 1在线
        if (item.getIs_online() == 0) {
            btn_online_status.setVisibility(View.GONE);
        } else {
            btn_online_status.setVisibility(View.VISIBLE);
        }
        //mutual_status  // 互相关注，关注
        if (item.getMutual_status() == 1) {
            btn_follow.setText("互相关注");
            btn_follow.setEnabled(false);
            btn_follow.setTextColor(Color.parseColor("#999999"));
            btn_follow.setBackground(mContext.getResources().getDrawable(R.drawable.message_follow_btn_shape_grey));
        } else {
            btn_follow.setText("关注");
            btn_follow.setEnabled(true);
            btn_follow.setTextColor(Color.parseColor("#FF701C"));
            btn_follow.setBackground(mContext.getResources().getDrawable(R.drawable.message_follow_btn_shape));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到用户详情页面
                Intent intent = new Intent(mContext, MiBanZhuboziliaoActivity.class);
                // Unlike the other profile launches, no tid extra is set, and a null or empty
                // nickname is passed on unchanged.
                intent.putExtra("aid", item.getUid());
                intent.putExtra("avatar", item.getAvatar());
                intent.putExtra("nickname", item.getNickname());
                mContext.startActivity(intent);
            }
        });
    }
}

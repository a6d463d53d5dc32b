/*
 * Binds FriendsListRespone items into cells with avatar, age, an online badge, name and city. The
 * default avatar image depends on Config.sex, and the badge background depends on the item's
 * state. No click handling is set in this adapter.
 */
package com.zalbevan.miban.mychat.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.base.Config;
import com.zalbevan.miban.mychat.bean.FriendsListRespone;

public class FriendFragmentNineAnchorAdapter extends BaseQuickAdapter<FriendsListRespone, BaseViewHolder> {

    private Context mContext;

    public FriendFragmentNineAnchorAdapter(Context context,int layout) {
        super(layout);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper,  FriendsListRespone item) {
        //默认头像
        RequestOptions options = null;
        // Config.sex must be non-null because equals is called on it. A value of "0" picks tupian1
        // as the fallback and error image, and any other value picks tupian. Both options show
        // white while the image loads.
        if (Config.sex.equals("0")) {
            options =  new RequestOptions().placeholder(R.color.white)//图片加载出来前，显示的图片
                .fallback(R.drawable.tupian1) //url为空的时候,显示的图片
                .error(R.drawable.tupian1);//图片加载失败后，显示的图片
        } else {
            options =  new RequestOptions().placeholder(R.color.white)//图片加载出来前，显示的图片
                    .fallback(R.drawable.tupian) //url为空的时候,显示的图片
                    .error(R.drawable.tupian);
        }

        ImageView iv_image = helper.itemView.findViewById(R.id.image);
        TextView tv_age = helper.itemView.findViewById(R.id.age);
        TextView tv_online_offline = helper.itemView.findViewById(R.id.my_tv_online);

        tv_age.setText(item.getAge()+"");
        //根据在线或者离线设置背景
        if (item.getState().equals("1")){ //在线
            tv_online_offline.setBackgroundResource(R.drawable.shape_rectangle_gread_common);
        }else {
            tv_online_offline.setBackgroundResource(R.drawable.shape_rectangle_gray_common);
        }

        tv_online_offline.setText(item.getOnline()+"");

        // thumbnail(0.5f) lets Glide first show a half-size version of the same avatar while the
        // full one loads. A null avatar url shows the fallback chosen above.
        Glide.with(mContext)
                .load(item.getAvatar())
                .apply(options)
                .thumbnail(0.5f)
                .into(iv_image);
        helper.setText(R.id.name, item.getNickname());
        helper.setText(R.id.city,item.getCity());
    }
}

/*
 * Binds online-notification items, filling tv_title with the add date only for rows whose view
 * type is 1. super(null) calls the data-list constructor with no initial items and no single
 * layout id.
 */
package com.zalbevan.miban.mychat.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.bean.OnlineNotificationModel;

public class OnlineNotifyAdapter extends BaseQuickAdapter<OnlineNotificationModel, BaseViewHolder> {

    private Activity mContext;

    public OnlineNotifyAdapter(Activity activity) {
        super(null);
        this.mContext = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlineNotificationModel item) {
        // Rows of any other view type keep their layout unchanged.
        if (helper.getItemViewType() == 1) {
            helper.setText(R.id.tv_title, item.getAdd_date());
        }
    }
}

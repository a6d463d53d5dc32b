/*
 * Shows each image string as a thumbnail in im_one through CommonUtils.loadImage. It registers
 * signin_close_btn as a child view, so the hosting screen receives its taps with the row position
 * through BaseQuickAdapter's child-click listener.
 */
package com.zalbevan.miban.mychat.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.util.CommonUtils;

public class PutDynamicItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    public PutDynamicItemAdapter(Context context, int resId) {
        super(resId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        ImageView imageView = helper.itemView.findViewById(R.id.im_one);
        CommonUtils.loadImage(mContext, item, imageView);

        helper.addOnClickListener(R.id.signin_close_btn);
    }
}

/*
 * Feeds a RecyclerView an endless run of circular avatars from a list of image URLs. getItemCount
 * reports Integer.MAX_VALUE whenever the list has entries. onBindViewHolder wraps each position
 * back into the list with a modulo, so scrolling does not reach an end in practice.
 */
package com.zalbevan.miban.mychat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalbevan.miban.mychat.R;

import java.util.List;

/**
 * 速配页自动滚动的主播头像条。位置对数据取模，头像无限循环；数据为空时没有条目。
 */
public class AutoPollAdapter extends RecyclerView.Adapter<AutoPollAdapter.AvatarHolder> {

    private final Context mContext;
    /**
     * Stored as given and read on every bind.
     */
    private final List<String> mData;

    public AutoPollAdapter(Context context, List<String> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public AvatarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_auto_poll_avatar, parent, false);
        return new AvatarHolder(view);
    }

    @Override
    public void onBindViewHolder(AvatarHolder holder, int position) {
        // The modulo wraps the position into the list; with 3 URLs, position 7 shows the URL at
        // index 1 (7 % 3). getItemCount returns 0 for an empty list, so this line never divides by
        // a size of 0.
        String url = mData.get(position % mData.size());
        Glide.with(mContext)
                .load(url)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.drawable.default_head)
                        .error(R.drawable.default_head))
                .into(holder.avatar);
    }

    @Override
    public int getItemCount() {
        // Either null or empty gives 0, so onBindViewHolder never runs without data.
        return mData == null || mData.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    static class AvatarHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;

        AvatarHolder(View itemView) {
            super(itemView);
            // The item layout must contain auto_poll_avatar, or avatar is null when
            // onBindViewHolder loads into it.
            avatar = itemView.findViewById(R.id.auto_poll_avatar);
        }
    }
}

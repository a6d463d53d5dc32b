/*
 * Keeps every TXCloudVideoView it creates in mVideoViews and every one it hands out in mUsedViews.
 * getFreeCloudVideoView returns the first view not yet handed out, or grows the pool by one.
 */
package com.zalbevan.miban.mychat.thirdparty.trtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频画面容器：每次取一个空闲的 TXCloudVideoView（没有空闲的就新建一个铺满容器），
 * 取出后即视为占用。
 */
public class TRTCVideoViewLayout extends RelativeLayout {

    private final List<TXCloudVideoView> mVideoViews = new ArrayList<>();
    private final List<TXCloudVideoView> mUsedViews = new ArrayList<>();

    public TRTCVideoViewLayout(Context context) {
        super(context);
        // Both constructors pre-create one view, so the first request returns it without
        // allocating.
        addVideoView();
    }

    public TRTCVideoViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addVideoView();
    }

    public TXCloudVideoView getFreeCloudVideoView() {
        for (TXCloudVideoView view : mVideoViews) {
            // Views are scanned in creation order, so the earliest free view wins. For example,
            // with two views and the first already in use, the second is returned.
            if (!mUsedViews.contains(view)) {
                mUsedViews.add(view);
                return view;
            }
        }
        TXCloudVideoView view = addVideoView();
        mUsedViews.add(view);
        return view;
    }

    private TXCloudVideoView addVideoView() {
        TXCloudVideoView view = new TXCloudVideoView(getContext());
        // New views start hidden, so the caller must make a returned view visible. Each view fills
        // the whole layout, so visible views stack on top of one another.
        view.setVisibility(View.GONE);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mVideoViews.add(view);
        return view;
    }
}

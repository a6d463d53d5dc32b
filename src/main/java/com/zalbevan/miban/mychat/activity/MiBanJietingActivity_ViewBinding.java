/*
 * Binds MiBanJietingActivity's views. The constructor looks up eight views by id from a root view
 * and stores them in the activity's fields. It then attaches click listeners to the jieting and
 * guaduan views, and both forward to the activity's onViewClick. The two clicked views are kept in
 * fields so that unbind can later detach their listeners and clear every activity field.
 * Construction needs a layout that already contains every id, and unbind may run only once.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.view.MiBanJZVideoPlayerStandardLoopVideo;

public class MiBanJietingActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null value marks the binding as already released.
     */
    private MiBanJietingActivity target;

    private View viewJieting;
    private View viewGuaduan;

    @UiThread
    public MiBanJietingActivity_ViewBinding(MiBanJietingActivity target) {
        // Uses the window's decor view as the search root, so each id is looked up across the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MiBanJietingActivity_ViewBinding(final MiBanJietingActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view is not of the given class;
        // the quoted text names the field in that error.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.m_video, "field 'videoView'", MiBanJZVideoPlayerStandardLoopVideo.class);
        target.relt_yuyin = Utils.findRequiredViewAsType(source, R.id.relt_yuyin, "field 'relt_yuyin'", RelativeLayout.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
        target.nickname_text = Utils.findRequiredViewAsType(source, R.id.nickname_text, "field 'nickname_text'", TextView.class);
        target.im_novideo = Utils.findRequiredViewAsType(source, R.id.im_novideo, "field 'im_novideo'", ImageView.class);
        target.animNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_number_anim, "field 'animNumberTv'", TextView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.fasongtype_tv = Utils.findRequiredViewAsType(source, R.id.fasongtype_tv, "field 'fasongtype_tv'", TextView.class);

        view = Utils.findRequiredView(source, R.id.jieting, "method 'onViewClick'");
        viewJieting = view;
        // The listener holds the final target, so the activity stays reachable from this view
        // until unbind removes it; debouncing ignores further clicks until the main thread
        // re-enables them after the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.guaduan, "method 'onViewClick'");
        viewGuaduan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MiBanJietingActivity target = this.target;
        // A second call throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoView = null;
        target.relt_yuyin = null;
        target.image = null;
        target.nickname_text = null;
        target.im_novideo = null;
        target.animNumberTv = null;
        target.tv_count = null;
        target.fasongtype_tv = null;

        // Removing the listeners drops their hold on the activity; each view field is nulled only
        // after its listener is gone, since the field is the only handle to that view.
        viewJieting.setOnClickListener(null);
        viewJieting = null;
        viewGuaduan.setOnClickListener(null);
        viewGuaduan = null;
    }
}

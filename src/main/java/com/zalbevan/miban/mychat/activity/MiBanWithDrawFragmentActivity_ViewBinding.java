/*
 * Wires the withdrawal pager screen's tab strip and view pager into its fields, and sends
 * back-arrow and feedback taps to onViewClick. The lookup fails with a descriptive exception if
 * any view is missing or has the wrong class. unbind() clears the fields and both listeners
 * exactly once.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zalbevan.miban.mychat.R;

public class MiBanWithDrawFragmentActivity_ViewBinding implements Unbinder {
    private MiBanWithDrawFragmentActivity target;

    private View toolbarImageView;
    private View tvFeedbackView;

    @UiThread
    public MiBanWithDrawFragmentActivity_ViewBinding(MiBanWithDrawFragmentActivity target) {
        // Using the window's decor view as the root needs the activity's layout to be inflated
        // before construction.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MiBanWithDrawFragmentActivity_ViewBinding(final MiBanWithDrawFragmentActivity target,
                                                     View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both checks that the view exists and casts it, so a layout whose
        // tablayout id sits on another widget fails here, not later.
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
        toolbarImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Both click targets share one handler; onViewClick tells them apart by view id, so the
        // ids bound here must match the cases in its switch.
        view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClick'");
        tvFeedbackView = view;
        // Each listener debounces, so a quick double tap on feedback starts the web activity at
        // most once.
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
        MiBanWithDrawFragmentActivity target = this.target;
        // Clearing target first makes any second unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayout = null;
        target.viewpager = null;

        // Listeners are detached before the view references are dropped, so the views no longer
        // point back to the activity.
        toolbarImageView.setOnClickListener(null);
        toolbarImageView = null;
        tvFeedbackView.setOnClickListener(null);
        tvFeedbackView = null;
    }
}

/*
 * Connects a detail screen's list view, refresh layout and back arrow to the activity's fields and
 * click handler, and undoes that wiring on unbind. Each required view is looked up by id under the
 * source view. A missing view or a view of the wrong class throws an exception whose message names
 * the field or method. The activity's fields are valid only between construction and unbind().
 * unbind() may run only once, because it clears target before anything else.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zalbevan.miban.mychat.R;

public class MiBanWithDrawDetailActivity_ViewBinding implements Unbinder {
    private MiBanWithDrawDetailActivity target;

    private View toolbarImageView;

    @UiThread
    public MiBanWithDrawDetailActivity_ViewBinding(MiBanWithDrawDetailActivity target) {
        // With no explicit root, the search starts from the window's decor view, so the activity's
        // content must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MiBanWithDrawDetailActivity_ViewBinding(final MiBanWithDrawDetailActivity target,
                                                   View source) {
        this.target = target;

        View view;
        target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
        toolbarImageView = view;
        // The debouncing listener drops rapid repeated taps, so one quick double tap on the back
        // arrow reaches onViewClick only once.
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
        MiBanWithDrawDetailActivity target = this.target;
        // A second unbind call finds target already null and fails here instead of nulling the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.re = null;
        target.refreshLayout = null;

        // Removing the listener drops the anonymous class's hidden reference to the activity,
        // which would otherwise keep the activity reachable from the view.
        toolbarImageView.setOnClickListener(null);
        toolbarImageView = null;
    }
}

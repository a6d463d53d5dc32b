/*
 * Binds the views of MiBanPeizhivideoActivity. The constructor puts the RecyclerView and the
 * empty-state LinearLayout into the activity's re and nolin fields. Clicks on toolbar_image and
 * shangchuan_text go to onViewClick, which closes the screen or starts an upload. unbind clears
 * these references once and throws if called again.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

public class MiBanPeizhivideoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind, and its null is how a repeated unbind is detected.
     */
    private MiBanPeizhivideoActivity target;

    private View toolbarImageView;
    private View shangchuanTextView;

    @UiThread
    public MiBanPeizhivideoActivity_ViewBinding(MiBanPeizhivideoActivity target) {
        // The decor view is the root for every lookup, so setContentView must come first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MiBanPeizhivideoActivity_ViewBinding(final MiBanPeizhivideoActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type throws, naming the field, instead of leaving it
        // null.
        target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
        target.nolin = Utils.findRequiredViewAsType(source, R.id.nolin, "field 'nolin'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
        toolbarImageView = view;
        // The debouncing wrapper ignores clicks that come while a previous click is pending, so a
        // quick double tap does not start two uploads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Shares onViewClick with the toolbar image; the handler switches on the view id.
        view = Utils.findRequiredView(source, R.id.shangchuan_text, "method 'onViewClick'");
        shangchuanTextView = view;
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
        MiBanPeizhivideoActivity target = this.target;
        // Throws on a repeat call because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.re = null;
        target.nolin = null;

        // Removing the listeners breaks their captured reference to the activity.
        toolbarImageView.setOnClickListener(null);
        toolbarImageView = null;
        shangchuanTextView.setOnClickListener(null);
        shangchuanTextView = null;
    }
}

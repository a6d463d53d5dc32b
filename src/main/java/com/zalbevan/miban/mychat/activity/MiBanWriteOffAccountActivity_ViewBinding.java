/*
 * Binds the account-closing screen's btn_cancel and toolbar_image views. Each gets a debouncing
 * click listener that forwards to the activity's onViewClick. Neither view is stored on the
 * activity. The binding keeps its own references only so unbind can remove the listeners, and
 * unbind throws if it is called twice.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

/**
 * 描 述：注销账号
 */
public class MiBanWriteOffAccountActivity_ViewBinding implements Unbinder {
    private MiBanWriteOffAccountActivity target;

    private View viewBtnCancel;

    private View viewToolbarImage;

    @UiThread
    public MiBanWriteOffAccountActivity_ViewBinding(MiBanWriteOffAccountActivity target) {
        // The decor view is the root for the lookups, so both ids must exist somewhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MiBanWriteOffAccountActivity_ViewBinding(final MiBanWriteOffAccountActivity target, View source) {
        this.target = target;

        View view;
        // The lookup fails with an exception naming onViewClick when the layout lacks btn_cancel.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClick'");
        viewBtnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
        viewToolbarImage = view;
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
        MiBanWriteOffAccountActivity target = this.target;
        // The target is nulled right after this check, which turns any repeated unbind into an
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
        viewToolbarImage.setOnClickListener(null);
        viewToolbarImage = null;
    }
}

/*
 * ButterKnife binder for MiBanVideoFragment: the constructor looks up R.id.re and stores it in the
 * fragment's re field, failing if the view is missing or not a RecyclerView, and unbind clears
 * that field.
 */
package com.zalbevan.miban.mychat.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

public class MiBanVideoFragment_ViewBinding implements Unbinder {
    private MiBanVideoFragment target;

    @UiThread
    public MiBanVideoFragment_ViewBinding(MiBanVideoFragment target, View source) {
        this.target = target;

        target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MiBanVideoFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.re = null;
    }
}

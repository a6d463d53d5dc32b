/*
 * Binds the fragment's annotated view fields and its onViewClick handler to views in the inflated
 * layout, and undoes both in unbind. The constructor looks up each view by id, fails with the
 * given field description if it is missing or of the wrong type, and attaches debouncing click
 * listeners to the upload text and the delete icon. unbind can succeed only once.
 */
package com.zalbevan.miban.mychat.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

public class MiBanUploadAlbumFragment_ViewBinding implements Unbinder {

    private MiBanUploadAlbumFragment target;
    /**
     * These two fields keep the views that have click listeners, so unbind can detach them.
     */
    private View view7f09063b;
    private View view7f0903b9;

    @UiThread
    public MiBanUploadAlbumFragment_ViewBinding(MiBanUploadAlbumFragment target, View source) {
        this.target = target;

        View view = source;
        target.re = Utils.findRequiredViewAsType(view, R.id.re, "field 're'", RecyclerView.class);
        // One lookup serves both as the shangchuan_text field and as the click target.
        view = Utils.findRequiredView(view, R.id.shangchuan_text, "field 'shangchuan_text' and method 'onViewClick'");
        target.shangchuan_text = Utils.castView(view, R.id.shangchuan_text, "field 'shangchuan_text'", TextView.class);
        view7f09063b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Looked up from source because view now points to the upload text.
        target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
        target.swIsVip = Utils.findRequiredViewAsType(source, R.id.sw_isvip, "field 'swIsVip'", Switch.class);
        target.llStep = Utils.findRequiredViewAsType(source, R.id.ll_step, "field 'llStep'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClick'");
        view7f0903b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        // A second call throws, because target is already null.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            MiBanUploadAlbumFragment target = this.target;
            // target is cleared before the views are released.
            this.target = null;
            target.re = null;
            target.shangchuan_text = null;
            target.llSelect = null;
            target.swIsVip = null;
            target.llStep = null;
            this.view7f09063b.setOnClickListener(null);
            this.view7f09063b = null;
            this.view7f0903b9.setOnClickListener(null);
            this.view7f0903b9 = null;
        }
    }
}

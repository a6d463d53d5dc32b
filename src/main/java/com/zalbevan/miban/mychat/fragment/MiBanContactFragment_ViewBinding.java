/*
 * Binds MiBanContactFragment's views to its fields and sends clicks on its three buttons to its
 * onViewClick. The constructor looks up each required view in source, casts it, stores it on the
 * target, and keeps the clickable views so that unbind can later detach their listeners. unbind
 * works once after construction: it clears the target's fields and those listeners.
 */
package com.zalbevan.miban.mychat.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

public class MiBanContactFragment_ViewBinding implements Unbinder {
    private MiBanContactFragment target;

    /**
     * These hold the clickable views because unbind needs them after the target's fields have been
     * set to null.
     */
    private View view2131297505;
    private View view2131297443;
    private View view2131297453;

    @UiThread
    public MiBanContactFragment_ViewBinding(final MiBanContactFragment target, View source) {
        this.target = target;

        View view;
        target.wx = Utils.findRequiredViewAsType(source, R.id.wx, "field 'wx'", TextView.class);
        target.qq = Utils.findRequiredViewAsType(source, R.id.qq, "field 'qq'", TextView.class);
        // findRequiredView throws with the quoted description when the id is not in source, so a
        // layout without this button stops binding here.
        view = Utils.findRequiredView(source, R.id.btn_wx, "field 'btnWx' and method 'onViewClick'");
        target.btnWx = Utils.castView(view, R.id.btn_wx, "field 'btnWx'", Button.class);
        view2131297505 = view;
        // Butterknife's DebouncingOnClickListener drops clicks that arrive before the previous
        // debounced click has been reset, so rapid taps call onViewClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_qq, "field 'btnQq' and method 'onViewClick'");
        target.btnQq = Utils.castView(view, R.id.btn_qq, "field 'btnQq'", Button.class);
        view2131297443 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_phone, "field 'btnPhone' and method 'onViewClick'");
        target.btnPhone = Utils.castView(view, R.id.btn_phone, "field 'btnPhone'", Button.class);
        view2131297453 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and cleared before anything else, so a second call sees null and
        // throws instead of clearing twice.
        MiBanContactFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wx = null;
        target.qq = null;
        target.btnWx = null;
        target.btnQq = null;
        target.phone = null;
        target.btnPhone = null;

        // Removing the listeners means the held views no longer reference the target once it is
        // gone.
        view2131297505.setOnClickListener(null);
        view2131297505 = null;
        view2131297443.setOnClickListener(null);
        view2131297443 = null;
        view2131297453.setOnClickListener(null);
        view2131297453 = null;
    }
}

/*
 * Wires the withdrawal result screen's three text fields into the activity and sends back-arrow
 * and complete taps to onViewClick. Construction throws with a descriptive message if any id is
 * missing or has the wrong class. unbind() nulls the fields, detaches both listeners, and may be
 * called only once.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

public class MiBanWithdrawSuccessActivity_ViewBinding implements Unbinder {
    private MiBanWithdrawSuccessActivity target;

    private View toolbarImageView;
    private View tvCompleteView;

    @UiThread
    public MiBanWithdrawSuccessActivity_ViewBinding(MiBanWithdrawSuccessActivity target) {
        // Binding against the decor view assumes the activity's layout has been set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MiBanWithdrawSuccessActivity_ViewBinding(final MiBanWithdrawSuccessActivity target,
                                                    View source) {
        this.target = target;

        View view;
        // These fields are filled before initData reads the intent, so setText there always finds
        // a bound view.
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
        target.tvBank = Utils.findRequiredViewAsType(source, R.id.tvBank, "field 'tvBank'", TextView.class);
        target.tvBankAccount = Utils.findRequiredViewAsType(source, R.id.tvBankAccount, "field 'tvBankAccount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
        toolbarImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The complete button shares the handler with the back arrow; both ids lead to finish in
        // onViewClick.
        view = Utils.findRequiredView(source, R.id.tvComplete, "method 'onViewClick'");
        tvCompleteView = view;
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
        MiBanWithdrawSuccessActivity target = this.target;
        // A second call throws because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNum = null;
        target.tvBank = null;
        target.tvBankAccount = null;

        // Each listener is removed before its view reference is dropped, so the anonymous
        // listeners stop holding the activity.
        toolbarImageView.setOnClickListener(null);
        toolbarImageView = null;
        tvCompleteView.setOnClickListener(null);
        tvCompleteView = null;
    }
}

/*
 * Wires the withdrawal account form's labels, inputs and save button into the activity's fields,
 * and sends save and back-arrow taps to onViewClick. Every id must exist in the layout with a
 * matching class, or construction throws with a message naming the field. unbind() nulls all eight
 * fields and detaches both listeners, and may run only once.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

public class MiBanWithdrawAccountActivity_ViewBinding implements Unbinder {
    private MiBanWithdrawAccountActivity target;

    private View tvSaveView;
    private View toolbarImageView;

    @UiThread
    public MiBanWithdrawAccountActivity_ViewBinding(MiBanWithdrawAccountActivity target) {
        // The decor view is the search root, so the layout must already be set when this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MiBanWithdrawAccountActivity_ViewBinding(final MiBanWithdrawAccountActivity target,
                                                    View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvInputType = Utils.findRequiredViewAsType(source, R.id.tvInputType, "field 'tvInputType'", TextView.class);
        target.tvInputTypeDesc = Utils.findRequiredViewAsType(source, R.id.tvInputTypeDesc, "field 'tvInputTypeDesc'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
        // tvSave is both a field and a click target, so it is found once as a plain View and then
        // cast, letting one lookup serve both bindings.
        view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClick'");
        // castView throws if the tvSave id belongs to a widget that is not a TextView, with the
        // message naming the field.
        target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
        tvSaveView = view;
        // Debouncing stops a fast double tap from sending two save requests through onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The two inputs are bound before any click can happen, so onViewClick can read their text
        // without a null check.
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
        toolbarImageView = view;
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
        MiBanWithdrawAccountActivity target = this.target;
        // target is read into a local and then cleared, so a repeated unbind throws instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvInputType = null;
        target.tvInputTypeDesc = null;
        target.tvName = null;
        target.tvAccount = null;
        target.tvSave = null;
        target.etName = null;
        target.etAccount = null;

        // Detaching the listeners removes their references to the activity once the screen is
        // done.
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        toolbarImageView.setOnClickListener(null);
        toolbarImageView = null;
    }
}

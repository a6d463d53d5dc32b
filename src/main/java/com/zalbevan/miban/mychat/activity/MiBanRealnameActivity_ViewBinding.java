/*
 * Butter Knife binding for MiBanRealnameActivity. The constructor looks up the form's text fields,
 * row layouts, image views and labels under the source view, assigns them to the activity's
 * fields, and wires four of them (submit, the two id card images and the toolbar image) to forward
 * clicks to onViewClick through debouncing listeners. unbind reverses this by clearing every field
 * and removing those four listeners, and it can run only once.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

public class MiBanRealnameActivity_ViewBinding implements Unbinder {
    private MiBanRealnameActivity target;

    /**
     * References to the four clickable views, kept only so unbind can remove their listeners; the
     * toolbar view has no matching field on the activity.
     */
    private View submitView;
    private View ivIdCardBackView;
    private View ivIdCardHandleView;
    private View toolbarView;

    @UiThread
    public MiBanRealnameActivity_ViewBinding(MiBanRealnameActivity target) {
        // Uses the window's decor view as the search root, so any id in the activity's layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MiBanRealnameActivity_ViewBinding(final MiBanRealnameActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both finds and casts the view; a missing id or a wrong widget
        // type fails immediately rather than leaving a null field.
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.shenfenID = Utils.findRequiredViewAsType(source, R.id.shenfenID, "field 'shenfenID'", EditText.class);
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClick'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
        submitView = view;
        // Every click listener forwards to the same onViewClick, which tells the views apart by
        // id; debouncing drops a click that arrives while another is pending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        // The row layouts and the later labels are bound as fields only and receive no click
        // handling.
        target.reid = Utils.findRequiredViewAsType(source, R.id.reid, "field 'reid'", RelativeLayout.class);
        target.rename = Utils.findRequiredViewAsType(source, R.id.rename, "field 'rename'", RelativeLayout.class);
        target.rephone = Utils.findRequiredViewAsType(source, R.id.rephone, "field 'rephone'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_idcard_back, "field 'ivIdCardBack' and method 'onViewClick'");
        target.ivIdCardBack = Utils.castView(view, R.id.iv_idcard_back, "field 'ivIdCardBack'", ImageView.class);
        ivIdCardBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_idcard_handle, "field 'ivIdCardHandle' and method 'onViewClick'");
        target.ivIdCardHandle = Utils.castView(view, R.id.iv_idcard_handle, "field 'ivIdCardHandle'", ImageView.class);
        ivIdCardHandleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        target.etSociety = Utils.findRequiredViewAsType(source, R.id.et_society, "field 'etSociety'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        // The toolbar image is wired for clicks without being stored on the activity.
        view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
        toolbarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MiBanRealnameActivity target = this.target;
        // A cleared target means unbind already ran, so a repeated call throws instead of
        // dereferencing null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All thirteen activity fields set in the constructor are nulled here.
        target.phone = null;
        target.name = null;
        target.shenfenID = null;
        target.submit = null;
        target.reid = null;
        target.rename = null;
        target.rephone = null;
        target.ivIdCardBack = null;
        target.ivIdCardHandle = null;
        target.etSociety = null;
        target.tvDesc = null;
        target.tvContact = null;
        target.tvId = null;

        // Removes each listener before dropping the reference, since the anonymous listeners
        // capture the activity and would otherwise keep it reachable through the views.
        submitView.setOnClickListener(null);
        submitView = null;
        ivIdCardBackView.setOnClickListener(null);
        ivIdCardBackView = null;
        ivIdCardHandleView.setOnClickListener(null);
        ivIdCardHandleView = null;
        toolbarView.setOnClickListener(null);
        toolbarView = null;
    }
}

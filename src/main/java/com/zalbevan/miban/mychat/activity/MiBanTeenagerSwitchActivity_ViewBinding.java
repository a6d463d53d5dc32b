/*
 * Connects MiBanTeenagerSwitchActivity to its layout views. The constructor finds each required
 * view under source and stores it in the activity's fields. It gives three views a
 * DebouncingOnClickListener that forwards to onViewClick, and keeps those views so unbind can
 * later remove the listeners. unbind works once: it clears target first, so a second call throws.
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

public class MiBanTeenagerSwitchActivity_ViewBinding implements Unbinder {
  private MiBanTeenagerSwitchActivity target;

  private View view7f0906b5;

  private View view7f09002d;

  private View view7f0906ef;

  @UiThread
  public MiBanTeenagerSwitchActivity_ViewBinding(MiBanTeenagerSwitchActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanTeenagerSwitchActivity_ViewBinding(final MiBanTeenagerSwitchActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent. The description string names the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.text_huoqu, "field 'text_huoqu' and method 'onViewClick'");
    target.text_huoqu = Utils.castView(view, R.id.text_huoqu, "field 'text_huoqu'", TextView.class);
    view7f0906b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.edit_user = Utils.findRequiredViewAsType(source, R.id.edit_user, "field 'edit_user'", EditText.class);
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.Submission, "field 'submit' and method 'onViewClick'");
    target.submit = Utils.castView(view, R.id.Submission, "field 'submit'", TextView.class);
    view7f09002d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The toolbar image only gets a click handler and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    view7f0906ef = view;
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
    MiBanTeenagerSwitchActivity target = this.target;
    // Guards against a second unbind. The fields and listeners are then cleared so the views no
    // longer point back at the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_huoqu = null;
    target.edit_user = null;
    target.edit_code = null;
    target.submit = null;

    view7f0906b5.setOnClickListener(null);
    view7f0906b5 = null;
    view7f09002d.setOnClickListener(null);
    view7f09002d = null;
    view7f0906ef.setOnClickListener(null);
    view7f0906ef = null;
  }
}

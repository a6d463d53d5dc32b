/*
 * Binds the views of the phone-binding screen. It fills text_huoqu, edit_user and edit_code on the
 * activity and routes clicks on text_huoqu, toolbar_image and Submission to onViewClick. The three
 * clickable views are kept here so unbind can detach their listeners, and unbind may run only
 * once.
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

public class MiBanBindingPhoneActivity_ViewBinding implements Unbinder {
  private MiBanBindingPhoneActivity target;

  private View viewTextHuoqu;

  private View viewToolbarImage;

  private View viewSubmission;

  @UiThread
  public MiBanBindingPhoneActivity_ViewBinding(MiBanBindingPhoneActivity target) {
    // Looks views up under the window's decor view, which holds the content only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanBindingPhoneActivity_ViewBinding(final MiBanBindingPhoneActivity target,
      View source) {
    this.target = target;

    View view;
    // text_huoqu serves as both a field and a click target, so its single lookup is cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.text_huoqu, "field 'text_huoqu' and method 'onViewClick'");
    target.text_huoqu = Utils.castView(view, R.id.text_huoqu, "field 'text_huoqu'", TextView.class);
    viewTextHuoqu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.edit_user = Utils.findRequiredViewAsType(source, R.id.edit_user, "field 'edit_user'", EditText.class);
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    viewToolbarImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Submission, "method 'onViewClick'");
    viewSubmission = view;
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
    MiBanBindingPhoneActivity target = this.target;
    // The target is cleared before the views, so a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_huoqu = null;
    target.edit_user = null;
    target.edit_code = null;

    // Dropping the listeners releases the captured activity from views that may outlive it.
    viewTextHuoqu.setOnClickListener(null);
    viewTextHuoqu = null;
    viewToolbarImage.setOnClickListener(null);
    viewToolbarImage = null;
    viewSubmission.setOnClickListener(null);
    viewSubmission = null;
  }
}

/*
 * Connects MiBanShareBindingActivity to its layout. The constructor finds the invite-code field
 * and send button under the given root view and assigns them to the activity's fields. It routes
 * clicks on the send button and toolbar image to onViewClick through debouncing listeners. unbind
 * reverses this by clearing the fields and listeners, and it may run only once per binding.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

public class MiBanShareBindingActivity_ViewBinding implements Unbinder {
  private MiBanShareBindingActivity target;

  private View btnSendView;

  private View toolbarImageView;

  @UiThread
  public MiBanShareBindingActivity_ViewBinding(MiBanShareBindingActivity target) {
    // With no explicit root, the activity window's decor view is searched, so the activity's
    // content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanShareBindingActivity_ViewBinding(final MiBanShareBindingActivity target,
      View source) {
    this.target = target;

    View view;
    target.binding_num_et = Utils.findRequiredViewAsType(source, R.id.binding_num_et, "field 'binding_num_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onViewClick'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", Button.class);
    // Kept so that unbind can detach the listener later.
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    toolbarImageView = view;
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
    MiBanShareBindingActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.binding_num_et = null;
    target.btn_send = null;

    btnSendView.setOnClickListener(null);
    btnSendView = null;
    toolbarImageView.setOnClickListener(null);
    toolbarImageView = null;
  }
}

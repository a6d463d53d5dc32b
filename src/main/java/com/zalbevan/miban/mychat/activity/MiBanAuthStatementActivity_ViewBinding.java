/*
 * Wires MiBanAuthStatementActivity's submit and toolbar back buttons to its onViewClick. No fields
 * are bound, only the two listeners, which unbind removes. The submit click starts the
 * face-verification request in the activity, and the debouncing listener drops clicks that arrive
 * while one is still being handled.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

public class MiBanAuthStatementActivity_ViewBinding implements Unbinder {
  private MiBanAuthStatementActivity target;

  private View viewSubmit;

  private View viewToolbarImage;

  @UiThread
  public MiBanAuthStatementActivity_ViewBinding(MiBanAuthStatementActivity target) {
    // Using the decor view lets both ids be found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanAuthStatementActivity_ViewBinding(final MiBanAuthStatementActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClick'");
    viewSubmit = view;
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
    // Fails on a second unbind, because target is cleared the first time.
    MiBanAuthStatementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // With no view fields, unbind only has to detach the listeners so the views stop referencing
    // the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewToolbarImage.setOnClickListener(null);
    viewToolbarImage = null;
  }
}

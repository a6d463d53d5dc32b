/*
 * Connects MiBanVipMessageActivity to its layout. It finds the toolbar_image view under a root
 * view, stores it in the activity's field, and routes its clicks to onViewClick. unbind undoes
 * both steps and may run only once.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

public class MiBanVipMessageActivity_ViewBinding implements Unbinder {
  private MiBanVipMessageActivity target;

  private View view7f0906ef;

  @UiThread
  public MiBanVipMessageActivity_ViewBinding(MiBanVipMessageActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanVipMessageActivity_ViewBinding(final MiBanVipMessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.toolbar_image, "field 'toolbar_image' and method 'onViewClick'");
    target.toolbar_image = Utils.castView(view, R.id.toolbar_image, "field 'toolbar_image'", ImageView.class);
    // The view is kept so unbind can detach the listener even after the activity field is nulled.
    view7f0906ef = view;
    // DebouncingOnClickListener passes only the first of several rapid taps on to doClick.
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
    MiBanVipMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a second unbind sees null and throws instead of
    // running twice.
    this.target = null;

    target.toolbar_image = null;

    view7f0906ef.setOnClickListener(null);
    view7f0906ef = null;
  }
}

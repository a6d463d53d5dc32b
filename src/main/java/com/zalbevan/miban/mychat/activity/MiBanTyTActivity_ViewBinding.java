/*
 * Connects a MiBanTyTActivity to its views. The constructor puts the required RecyclerView into
 * target.re, and attaches debounced click listeners to the toolbar_image and submit views; both
 * listeners forward to onViewClick. unbind undoes this exactly once, by clearing the field and
 * detaching both listeners.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

public class MiBanTyTActivity_ViewBinding implements Unbinder {
  private MiBanTyTActivity target;

  private View view7f0906ef;

  private View view7f09067b;

  @UiThread
  public MiBanTyTActivity_ViewBinding(MiBanTyTActivity target) {
    // The window's decor view is the lookup root, so the activity's layout must already be set
    // when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanTyTActivity_ViewBinding(final MiBanTyTActivity target, View source) {
    this.target = target;

    View view;
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    view7f0906ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClick'");
    view7f09067b = view;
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
    MiBanTyTActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;

    view7f0906ef.setOnClickListener(null);
    view7f0906ef = null;
    view7f09067b.setOnClickListener(null);
    view7f09067b = null;
  }
}

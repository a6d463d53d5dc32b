/*
 * Connects MiBanCallRecordActivity's bound fields and click method to views in its layout, and
 * undoes that on unbind. The one-argument constructor searches the window's decor view. The
 * two-argument constructor fills re and refreshLayout, throwing if a required view is missing, and
 * routes toolbar_image clicks to onViewClick through a debouncing listener. unbind works once: it
 * clears the target, the fields and the listener, and a second call throws IllegalStateException.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zalbevan.miban.mychat.R;

public class MiBanCallRecordActivity_ViewBinding implements Unbinder {
  private MiBanCallRecordActivity target;

  /**
   * Kept so unbind can detach its click listener.
   */
  private View toolbarImageView;

  @UiThread
  public MiBanCallRecordActivity_ViewBinding(MiBanCallRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanCallRecordActivity_ViewBinding(final MiBanCallRecordActivity target, View source) {
    this.target = target;

    View view;
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    toolbarImageView = view;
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
    MiBanCallRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
    target.refreshLayout = null;

    toolbarImageView.setOnClickListener(null);
    toolbarImageView = null;
  }
}

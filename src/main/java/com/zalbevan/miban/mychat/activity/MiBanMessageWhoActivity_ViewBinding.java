/*
 * Connects MiBanMessageWhoActivity to its layout. It fills the re and refreshLayout fields and
 * sends toolbar_image clicks to onViewClick, keeping that view so unbind can detach the listener
 * and clear the fields.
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

public class MiBanMessageWhoActivity_ViewBinding implements Unbinder {
  private MiBanMessageWhoActivity target;

  private View view7f0906ef;

  @UiThread
  public MiBanMessageWhoActivity_ViewBinding(MiBanMessageWhoActivity target) {
    // With only the activity given, the window's decor view is the root searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanMessageWhoActivity_ViewBinding(final MiBanMessageWhoActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the ID is missing or the view has a different type.
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    view7f0906ef = view;
    // The debouncing listener drops rapid repeat clicks, so one tap gives one onViewClick call.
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
    MiBanMessageWhoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
    target.refreshLayout = null;

    view7f0906ef.setOnClickListener(null);
    view7f0906ef = null;
  }
}

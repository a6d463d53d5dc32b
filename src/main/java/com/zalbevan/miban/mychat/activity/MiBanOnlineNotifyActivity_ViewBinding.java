/*
 * Connects MiBanOnlineNotifyActivity's list and refresh layout to their views and sends
 * toolbar_image clicks to onViewClick. unbind may be called only once; it clears those fields and
 * detaches the listener so the view no longer references the activity.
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

public class MiBanOnlineNotifyActivity_ViewBinding implements Unbinder {
  private MiBanOnlineNotifyActivity target;

  private View view2131298031;

  @UiThread
  public MiBanOnlineNotifyActivity_ViewBinding(MiBanOnlineNotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanOnlineNotifyActivity_ViewBinding(final MiBanOnlineNotifyActivity target,
      View source) {
    this.target = target;

    View view;
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    // The view with this id is cast to the RefreshLayout interface, so it must implement that
    // interface.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    view2131298031 = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so
    // finish is not triggered twice.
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
    MiBanOnlineNotifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
    target.refreshLayout = null;

    view2131298031.setOnClickListener(null);
    view2131298031 = null;
  }
}

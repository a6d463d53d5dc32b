/*
 * Assigns MiBanMyDynamicActivity's RecyclerView, refresh layout and empty-state layout from views
 * under its window, and forwards toolbar-image clicks to onViewClick. The activity's initView and
 * initData read these fields, so binding must happen before either runs. unbind nulls each field,
 * detaches the listener, and can be called only once.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zalbevan.miban.mychat.R;

public class MiBanMyDynamicActivity_ViewBinding implements Unbinder {
  private MiBanMyDynamicActivity target;

  private View viewToolbarImage;

  @UiThread
  public MiBanMyDynamicActivity_ViewBinding(MiBanMyDynamicActivity target) {
    // The one-argument form searches the decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanMyDynamicActivity_ViewBinding(final MiBanMyDynamicActivity target, View source) {
    this.target = target;

    View view;
    target.redy = Utils.findRequiredViewAsType(source, R.id.redy, "field 'redy'", RecyclerView.class);
    // The found view is cast to the RefreshLayout interface; a view that does not implement it
    // fails the lookup.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.nolin = Utils.findRequiredViewAsType(source, R.id.nolin, "field 'nolin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    viewToolbarImage = view;
    // Repeat taps in quick succession are dropped before onViewClick.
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
    MiBanMyDynamicActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.redy = null;
    target.refreshLayout = null;
    target.nolin = null;

    // Detaching the listener drops its reference to the activity.
    viewToolbarImage.setOnClickListener(null);
    viewToolbarImage = null;
  }
}

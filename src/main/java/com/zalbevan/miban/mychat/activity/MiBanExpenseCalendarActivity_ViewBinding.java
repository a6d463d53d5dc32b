/*
 * Binds MiBanExpenseCalendarActivity's list, refresh layout, title text and empty-state image to
 * their layout IDs. Clicks on the toolbar image go to onViewClick, which finishes the screen.
 * unbind clears the four fields and the listener, and it may run only once.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zalbevan.miban.mychat.R;

public class MiBanExpenseCalendarActivity_ViewBinding implements Unbinder {
  private MiBanExpenseCalendarActivity target;

  private View view7f080216;

  @UiThread
  public MiBanExpenseCalendarActivity_ViewBinding(MiBanExpenseCalendarActivity target) {
    // With no root passed in, the decor view is searched, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanExpenseCalendarActivity_ViewBinding(final MiBanExpenseCalendarActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing or the view has another class. The field
    // refreshLayout comes from ID smart_refresh_layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    view7f080216 = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself on the main thread,
    // so a double tap finishes the screen only once.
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
    MiBanExpenseCalendarActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvTitle = null;
    target.ivEmpty = null;

    // Removing the listener drops the callback that held the activity.
    view7f080216.setOnClickListener(null);
    view7f080216 = null;
  }
}

/*
 * Binds the dynamic detail fragment's list, refresh layout and empty-state view, and sends
 * debounced clicks on the publish layout to onViewClick. unbind() nulls those fields and removes
 * the listener, and it throws if called again.
 */
package com.zalbevan.miban.mychat.fragment;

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

public class MiBanDynamicDetailFragment_ViewBinding implements Unbinder {
  private MiBanDynamicDetailFragment target;

  private View view2131297646;

  @UiThread
  public MiBanDynamicDetailFragment_ViewBinding(final MiBanDynamicDetailFragment target,
      View source) {
    this.target = target;

    View view;
    target.redy = Utils.findRequiredViewAsType(source, R.id.redy, "field 'redy'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.nolin = Utils.findRequiredViewAsType(source, R.id.nolin, "field 'nolin'", LinearLayout.class);
    // This view is looked up only for its click, so no fragment field is set from it.
    view = Utils.findRequiredView(source, R.id.put_dynamic_layout, "method 'onViewClick'");
    view2131297646 = view;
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
    MiBanDynamicDetailFragment target = this.target;
    // A second unbind fails here, before the stored click view, which is already null, would be
    // used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.redy = null;
    target.refreshLayout = null;
    target.nolin = null;

    // Removing the listener means the view cannot call into the fragment after unbinding.
    view2131297646.setOnClickListener(null);
    view2131297646 = null;
  }
}

/*
 * Binds MiBanFirstFollowFragment's list, empty view and refresh layout from the inflated source
 * view by id, and clears them on unbind. ButterKnife's findRequiredViewAsType throws when an id is
 * missing or the view has another type.
 */
package com.zalbevan.miban.mychat.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zalbevan.miban.mychat.R;

public class MiBanFirstFollowFragment_ViewBinding implements Unbinder {
  private MiBanFirstFollowFragment target;

  @UiThread
  public MiBanFirstFollowFragment_ViewBinding(MiBanFirstFollowFragment target, View source) {
    this.target = target;

    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.nolin = Utils.findRequiredViewAsType(source, R.id.nolin, "field 'nolin'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiBanFirstFollowFragment target = this.target;
    // A second unbind throws, because the first clears target. After unbind the three fragment
    // fields are null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
    target.nolin = null;
    target.refreshLayout = null;
  }
}

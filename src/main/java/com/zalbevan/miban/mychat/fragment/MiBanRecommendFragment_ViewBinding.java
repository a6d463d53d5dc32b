/*
 * Looks up the fragment's list, empty-state layout and refresh layout in the given root view,
 * stores them in its fields, and clears those fields again on unbind.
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

public class MiBanRecommendFragment_ViewBinding implements Unbinder {
  private MiBanRecommendFragment target;

  @UiThread
  public MiBanRecommendFragment_ViewBinding(MiBanRecommendFragment target, View source) {
    this.target = target;

    // Each lookup fails with the given field description if the id is missing or the view has a
    // different type.
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.nolin = Utils.findRequiredViewAsType(source, R.id.nolin, "field 'nolin'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiBanRecommendFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
    target.nolin = null;
    target.refreshLayout = null;
  }
}

/*
 * Connects MiBanFirstMiyouFragment's three view fields to views found by id under the given root,
 * and clears them again on unbind.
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

public class MiBanFirstMiyouFragment_ViewBinding implements Unbinder {
  private MiBanFirstMiyouFragment target;

  @UiThread
  public MiBanFirstMiyouFragment_ViewBinding(MiBanFirstMiyouFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when an id is absent from the layout
    // or the view has another type.
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.nolin = Utils.findRequiredViewAsType(source, R.id.nolin, "field 'nolin'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiBanFirstMiyouFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
    target.nolin = null;
    target.refreshLayout = null;
  }
}

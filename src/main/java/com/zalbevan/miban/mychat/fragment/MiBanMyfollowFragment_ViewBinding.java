package com.zalbevan.miban.mychat.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zalbevan.miban.mychat.R;

/**
 * Binds MiBanMyfollowFragment's views with ButterKnife. The constructor finds the RecyclerView and
 * the refresh layout by id in the given view and assigns them to the fragment. unbind nulls them
 * again and allows only one call.
 */
public class MiBanMyfollowFragment_ViewBinding implements Unbinder {
  private MiBanMyfollowFragment target;

  @UiThread
  public MiBanMyfollowFragment_ViewBinding(MiBanMyfollowFragment target, View source) {
    this.target = target;

    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiBanMyfollowFragment target = this.target;
    // After the first unbind, target is null, so any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
    target.refreshLayout = null;
  }
}

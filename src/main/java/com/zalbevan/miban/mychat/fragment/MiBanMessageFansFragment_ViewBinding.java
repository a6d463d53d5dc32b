/*
 * Looks up the fragment's RecyclerView and refresh layout in its inflated view and clears both on
 * unbind. Each lookup throws if the id is missing or the view has another type.
 */
package com.zalbevan.miban.mychat.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zalbevan.miban.mychat.R;

public class MiBanMessageFansFragment_ViewBinding implements Unbinder {
  private MiBanMessageFansFragment target;

  @UiThread
  public MiBanMessageFansFragment_ViewBinding(MiBanMessageFansFragment target, View source) {
    this.target = target;

    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiBanMessageFansFragment target = this.target;
    // Unbinding works once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
    target.refreshLayout = null;
  }
}

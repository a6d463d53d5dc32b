/*
 * Binds the fragment's three layout views by ID and later clears them. The constructor looks each
 * view up in source and assigns it to the matching fragment field, while unbind nulls those fields
 * and can succeed only once.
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

public class MiBanMiyouFragment_ViewBinding implements Unbinder {
  private MiBanMiyouFragment target;

  @UiThread
  public MiBanMiyouFragment_ViewBinding(MiBanMiyouFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the view is absent or has
    // another type.
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.nolin = Utils.findRequiredViewAsType(source, R.id.nolin, "field 'nolin'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiBanMiyouFragment target = this.target;
    // target is nulled just below, so a second unbind call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
    target.nolin = null;
    target.refreshLayout = null;
  }
}

/*
 * Binds MiBanVisitorlistFragment's RecyclerView and empty-state layout from the inflated view into
 * the fragment's fields, and unbind clears them again.
 */
package com.zalbevan.miban.mychat.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

public class MiBanVisitorlistFragment_ViewBinding implements Unbinder {
  private MiBanVisitorlistFragment target;

  @UiThread
  public MiBanVisitorlistFragment_ViewBinding(MiBanVisitorlistFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted field name is used in that error.
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.nolin = Utils.findRequiredViewAsType(source, R.id.nolin, "field 'nolin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiBanVisitorlistFragment target = this.target;
    // target is set to null on the first unbind, so a second call throws here instead of touching
    // the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
    target.nolin = null;
  }
}

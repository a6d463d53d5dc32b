/*
 * Looks up the fragment's RecyclerView and empty-state layout in its inflated view and clears both
 * on unbind. Each lookup throws if the id is missing or the view has another type.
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

public class MiBanGreetVideoFragment_ViewBinding implements Unbinder {
  private MiBanGreetVideoFragment target;

  @UiThread
  public MiBanGreetVideoFragment_ViewBinding(MiBanGreetVideoFragment target, View source) {
    this.target = target;

    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.nolin = Utils.findRequiredViewAsType(source, R.id.nolin, "field 'nolin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiBanGreetVideoFragment target = this.target;
    // Unbinding works once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
    target.nolin = null;
  }
}

/*
 * Binds the RecyclerView with id re into MiBanAlbumFragment and clears it again on unbind.
 */
package com.zalbevan.miban.mychat.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

public class MiBanAlbumFragment_ViewBinding implements Unbinder {
  private MiBanAlbumFragment target;

  @UiThread
  public MiBanAlbumFragment_ViewBinding(MiBanAlbumFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with id re, or if that view is not a RecyclerView.
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiBanAlbumFragment target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
  }
}

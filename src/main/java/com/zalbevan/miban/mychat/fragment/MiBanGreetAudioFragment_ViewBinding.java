/*
 * Binds and releases the RecyclerView and empty-state layout of MiBanGreetAudioFragment through
 * ButterKnife. The constructor fills the fragment's re and nolin fields from the source view, and
 * unbind sets both back to null.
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

public class MiBanGreetAudioFragment_ViewBinding implements Unbinder {
  private MiBanGreetAudioFragment target;

  @UiThread
  public MiBanGreetAudioFragment_ViewBinding(MiBanGreetAudioFragment target, View source) {
    this.target = target;

    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.nolin = Utils.findRequiredViewAsType(source, R.id.nolin, "field 'nolin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiBanGreetAudioFragment target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
    target.nolin = null;
  }
}

/*
 * Connects the activity's five view fields to their layout views and routes taps on the toolbar
 * image to onViewClick. unbind undoes both, and it works only once per binding.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

public class MiBanPeizhiaudioActivity_ViewBinding implements Unbinder {
  private MiBanPeizhiaudioActivity target;

  private View toolbarImageView;

  @UiThread
  public MiBanPeizhiaudioActivity_ViewBinding(MiBanPeizhiaudioActivity target) {
    // Without an explicit source view, lookups run against the window's decor view, so the
    // activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanPeizhiaudioActivity_ViewBinding(final MiBanPeizhiaudioActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the view is missing or has another type.
    target.iv_volume = Utils.findRequiredViewAsType(source, R.id.iv_volume, "field 'iv_volume'", ImageView.class);
    target.ll_record = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'll_record'", LinearLayout.class);
    target.shangchuan_text = Utils.findRequiredViewAsType(source, R.id.shangchuan_text, "field 'shangchuan_text'", TextView.class);
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.nolin = Utils.findRequiredViewAsType(source, R.id.nolin, "field 'nolin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    toolbarImageView = view;
    // The debouncing listener drops rapid repeated taps before calling onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MiBanPeizhiaudioActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_volume = null;
    target.ll_record = null;
    target.shangchuan_text = null;
    target.re = null;
    target.nolin = null;

    // Removing the listener and clearing the stored view drops this binding's last references to
    // the activity's views.
    toolbarImageView.setOnClickListener(null);
    toolbarImageView = null;
  }
}

/*
 * Butter Knife binding for the image screen. It finds re and nolin under the given root view and
 * routes clicks on toolbar_image and shangchuan_text to onViewClick through debouncing listeners.
 * unbind reverses all of this and may run only once.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

public class MiBanPeizhiimageActivity_ViewBinding implements Unbinder {
  private MiBanPeizhiimageActivity target;

  private View viewToolbarImage;

  private View viewShangchuanText;

  @UiThread
  public MiBanPeizhiimageActivity_ViewBinding(MiBanPeizhiimageActivity target) {
    // Uses the activity's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanPeizhiimageActivity_ViewBinding(final MiBanPeizhiimageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type; the string names
    // the field in that error.
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.nolin = Utils.findRequiredViewAsType(source, R.id.nolin, "field 'nolin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    viewToolbarImage = view;
    // DebouncingOnClickListener passes one click through and drops rapid repeats before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shangchuan_text, "method 'onViewClick'");
    viewShangchuanText = view;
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
    MiBanPeizhiimageActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
    target.nolin = null;

    // Removing the listeners drops their references to the activity.
    viewToolbarImage.setOnClickListener(null);
    viewToolbarImage = null;
    viewShangchuanText.setOnClickListener(null);
    viewShangchuanText = null;
  }
}

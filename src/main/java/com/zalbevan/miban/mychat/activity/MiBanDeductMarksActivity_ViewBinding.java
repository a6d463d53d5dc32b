/*
 * Binds MiBanDeductMarksActivity's fields to views found by ID under a root view: deduct_marks_tv,
 * the re list and refreshLayout. Clicks on the toolbar image go to the activity's onViewClick.
 * unbind undoes every field assignment and the listener, and it may run only once.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zalbevan.miban.mychat.R;

public class MiBanDeductMarksActivity_ViewBinding implements Unbinder {
  private MiBanDeductMarksActivity target;

  private View view7f080216;

  @UiThread
  public MiBanDeductMarksActivity_ViewBinding(MiBanDeductMarksActivity target) {
    // With no root passed in, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanDeductMarksActivity_ViewBinding(final MiBanDeductMarksActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing or the view is not of the stated class, and the
    // quoted text names the member in that error.
    target.deduct_marks_tv = Utils.findRequiredViewAsType(source, R.id.deduct_marks_tv, "field 'deduct_marks_tv'", TextView.class);
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    view7f080216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MiBanDeductMarksActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deduct_marks_tv = null;
    target.re = null;
    target.refreshLayout = null;

    // Clearing the listener drops the anonymous callback that held a reference to the activity.
    view7f080216.setOnClickListener(null);
    view7f080216 = null;
  }
}

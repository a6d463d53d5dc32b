/*
 * Looks up MiBanReportActivity's name label and text box under a root view and routes the back and
 * submit taps to onViewClick. The one-argument constructor uses the activity window's decor view
 * as that root.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

/**
 * Binds the views and clicks of MiBanReportActivity. unbind() undoes every assignment made here.
 */
public class MiBanReportActivity_ViewBinding implements Unbinder {
  private MiBanReportActivity target;

  /**
   * Each clickable view is kept in its own field only so that unbind can detach its listener.
   */
  private View viewToolbarImage;

  private View viewReportSubmit;

  @UiThread
  public MiBanReportActivity_ViewBinding(MiBanReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanReportActivity_ViewBinding(final MiBanReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has another type, so layout changes must keep these ids and types.
    target.report_name_tv = Utils.findRequiredViewAsType(source, R.id.report_name_tv, "field 'report_name_tv'", TextView.class);
    target.report_et = Utils.findRequiredViewAsType(source, R.id.report_et, "field 'report_et'", EditText.class);
    // The back button is only a click source, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    viewToolbarImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_submit, "method 'onViewClick'");
    viewReportSubmit = view;
    // The debouncing listener ignores a click that arrives before the previous click's handling
    // has finished.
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
    MiBanReportActivity target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.report_name_tv = null;
    target.report_et = null;

    // The listeners capture target, so they are removed before the references are dropped;
    // otherwise the views would keep the activity reachable.
    viewToolbarImage.setOnClickListener(null);
    viewToolbarImage = null;
    viewReportSubmit.setOnClickListener(null);
    viewReportSubmit = null;
  }
}

/*
 * Wires MiBanSecurityActivity to its layout. The two status labels are assigned to tv_phone and
 * tv_wx. The back, phone, WeChat and account-removal rows each get a debouncing listener that
 * calls onViewClick, which tells them apart by id. unbind clears the labels, detaches all four
 * listeners and drops the stored views; it can run once, and after that it throws.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

public class MiBanSecurityActivity_ViewBinding implements Unbinder {
  private MiBanSecurityActivity target;

  /**
   * Each clickable row is stored only so that unbind can detach its listener.
   */
  private View viewToolbarImage;

  private View viewRephone;

  private View viewRewx;

  private View viewRewriteoff;

  @UiThread
  public MiBanSecurityActivity_ViewBinding(MiBanSecurityActivity target) {
    // The whole window is the search root, so the ids must be in the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanSecurityActivity_ViewBinding(final MiBanSecurityActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an error naming the field if the id is missing or the view is not a
    // TextView.
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_wx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tv_wx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    viewToolbarImage = view;
    // The debouncing listener ignores a click that comes in before the previous click's handling
    // has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // rephone, rewx and rewriteoff are click sources only, with no fields in the activity.
    view = Utils.findRequiredView(source, R.id.rephone, "method 'onViewClick'");
    viewRephone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rewx, "method 'onViewClick'");
    viewRewx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rewriteoff, "method 'onViewClick'");
    viewRewriteoff = view;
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
    MiBanSecurityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind is caught by the check above.
    this.target = null;

    target.tv_phone = null;
    target.tv_wx = null;

    // The listeners capture target, so they are detached before the row references are dropped.
    viewToolbarImage.setOnClickListener(null);
    viewToolbarImage = null;
    viewRephone.setOnClickListener(null);
    viewRephone = null;
    viewRewx.setOnClickListener(null);
    viewRewx = null;
    viewRewriteoff.setOnClickListener(null);
    viewRewriteoff = null;
  }
}

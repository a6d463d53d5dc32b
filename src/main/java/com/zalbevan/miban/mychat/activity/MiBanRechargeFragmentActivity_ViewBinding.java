/*
 * Binds MiBanRechargeFragmentActivity's tab bar, pager, two balance labels and feedback label to
 * its fields, and sends clicks on the feedback label and the toolbar image to onViewClick. Lookups
 * run against the window's decor view unless a source view is passed, and a missing or mistyped id
 * throws. unbind clears the fields and then detaches both listeners. A second call throws because
 * target is already null.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zalbevan.miban.mychat.R;

public class MiBanRechargeFragmentActivity_ViewBinding implements Unbinder {
  private MiBanRechargeFragmentActivity target;

  private View tvFeedbackClickView;

  private View toolbarImageClickView;

  @UiThread
  public MiBanRechargeFragmentActivity_ViewBinding(MiBanRechargeFragmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanRechargeFragmentActivity_ViewBinding(final MiBanRechargeFragmentActivity target,
      View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
    // tv_feedback is both a field and a click target, so the same found view is cast, stored and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'tv_feedback' and method 'onViewClick'");
    target.tv_feedback = Utils.castView(view, R.id.tv_feedback, "field 'tv_feedback'", TextView.class);
    tvFeedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // toolbar_image has no field; its view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    toolbarImageClickView = view;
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
    MiBanRechargeFragmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
    target.tvGold = null;
    target.tvDiamond = null;
    target.tv_feedback = null;

    tvFeedbackClickView.setOnClickListener(null);
    tvFeedbackClickView = null;
    toolbarImageClickView.setOnClickListener(null);
    toolbarImageClickView = null;
  }
}

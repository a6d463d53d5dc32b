/*
 * ButterKnife binder that fills MiBanVipFragment's view fields from the inflated layout and routes
 * five clickable views to its onViewClick. Each lookup throws, naming the field or method in the
 * message, if the id is absent or the view has another type. The clickable views are also kept in
 * this binder's own fields, because toolbar_image and give_layout have no field on the fragment
 * and unbind needs all five to clear their listeners. unbind nulls the fragment fields and
 * listeners, and may be called only once.
 */
package com.zalbevan.miban.mychat.fragment;

import android.view.View;
import android.widget.Button;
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
import com.zalbevan.miban.mychat.view.MiBanAutoPollRecyclerView;
import com.youth.banner.Banner;

public class MiBanVipFragment_ViewBinding implements Unbinder {
  private MiBanVipFragment target;

  /**
   * Kept only so unbind can remove the click listener of each clickable view.
   */
  private View tvGiveView;

  private View llTypeView;

  private View btnRechargeView;

  private View toolbarImageView;

  private View giveLayoutView;

  @UiThread
  public MiBanVipFragment_ViewBinding(final MiBanVipFragment target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    // tv_give is both a field and a click target, so it is found once as a plain View, cast for
    // the field and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_give, "field 'tvGive' and method 'onViewClick'");
    target.tvGive = Utils.castView(view, R.id.tv_give, "field 'tvGive'", TextView.class);
    tvGiveView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable
    // posted to the main thread has run, so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rlPayType = Utils.findRequiredViewAsType(source, R.id.rl_pay_type, "field 'rlPayType'", LinearLayout.class);
    target.vip_re_reverse = Utils.findRequiredViewAsType(source, R.id.vip_re_reverse, "field 'vip_re_reverse'", MiBanAutoPollRecyclerView.class);
    target.ivPayType = Utils.findRequiredViewAsType(source, R.id.iv_pay_type, "field 'ivPayType'", ImageView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.btnDiscount = Utils.findRequiredViewAsType(source, R.id.btn_discount, "field 'btnDiscount'", Button.class);
    target.rvPay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'rvPay'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'll_type' and method 'onViewClick'");
    target.ll_type = Utils.castView(view, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onViewClick'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    btnRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Click-only bindings: these views are stored here but not on the fragment.
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    toolbarImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.give_layout, "method 'onViewClick'");
    giveLayoutView = view;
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
    MiBanVipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second unbind throws.
    this.target = null;

    target.banner = null;
    target.title = null;
    target.re = null;
    target.tvGive = null;
    target.rlPayType = null;
    target.vip_re_reverse = null;
    target.ivPayType = null;
    target.tvPayType = null;
    target.btnDiscount = null;
    target.rvPay = null;
    target.ll_type = null;
    target.btnRecharge = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // listeners.
    tvGiveView.setOnClickListener(null);
    tvGiveView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;
    toolbarImageView.setOnClickListener(null);
    toolbarImageView = null;
    giveLayoutView.setOnClickListener(null);
    giveLayoutView = null;
  }
}

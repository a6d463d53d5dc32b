/*
 * Connects a recharge-diamond fragment to its inflated layout: the constructor looks up each
 * required view by id, stores it in the fragment's fields and sends clicks on the type row and the
 * recharge button to the fragment's onViewClick. The binding keeps the fragment and the two
 * clickable views so that unbind can later clear the fragment's view fields and detach both
 * listeners. Construct it once the layout exists, and call unbind at most once.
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

public class MiBanRechargeDiamondFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind and is set to null there, which also marks the binding as
   * already cleared.
   */
  private MiBanRechargeDiamondFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the fragment's own ll_type
   * field is nulled separately.
   */
  private View llTypeView;

  private View btnRechargeView;

  @UiThread
  public MiBanRechargeDiamondFragment_ViewBinding(MiBanRechargeDiamondFragment target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener, so the listener is
    // attached to the exact instance that was stored.
    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, with the
    // quoted description in the message, so a layout change breaks binding at once rather than
    // later.
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.tvCoinRecharge = Utils.findRequiredViewAsType(source, R.id.tv_coin_recharge, "field 'tvCoinRecharge'", TextView.class);
    target.privileges_tv = Utils.findRequiredViewAsType(source, R.id.privileges_tv, "field 'privileges_tv'", TextView.class);
    target.diamonds_layout = Utils.findRequiredViewAsType(source, R.id.diamonds_layout, "field 'diamonds_layout'", LinearLayout.class);
    target.ivPayType = Utils.findRequiredViewAsType(source, R.id.iv_pay_type, "field 'ivPayType'", ImageView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.btnDiscount = Utils.findRequiredViewAsType(source, R.id.btn_discount, "field 'btnDiscount'", Button.class);
    target.rvPay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'rvPay'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'll_type' and method 'onViewClick'");
    target.ll_type = Utils.castView(view, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    llTypeView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap on the type row
    // causes a single onViewClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onViewClick'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    btnRechargeView = view;
    // Shares onViewClick with the type row; the handler is passed the clicked view, so it can tell
    // the recharge button from the type row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Looked up as the custom auto-polling list class, so the layout must use that class for this
    // id or the type check throws.
    target.vip_re_reverse = Utils.findRequiredViewAsType(source, R.id.vip_re_reverse, "field 'vip_re_reverse'", MiBanAutoPollRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiBanRechargeDiamondFragment target = this.target;
    // A second unbind call lands here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
    target.tvCoinRecharge = null;
    target.privileges_tv = null;
    target.diamonds_layout = null;
    target.ivPayType = null;
    target.tvPayType = null;
    target.btnDiscount = null;
    target.rvPay = null;
    target.ll_type = null;
    target.tvDiamond = null;
    target.btnRecharge = null;
    target.vip_re_reverse = null;

    // Removing the listeners drops the anonymous classes, which still hold the fragment through
    // the constructor's target parameter.
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;
  }
}

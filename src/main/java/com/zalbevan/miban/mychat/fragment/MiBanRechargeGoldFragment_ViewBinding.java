/*
 * Ties a recharge-gold fragment to its layout: the constructor fills the fragment's view fields
 * from required lookups and routes clicks on four views to the fragment's single onViewClick. Only
 * ll_type is both stored and clickable; toolbar_image, fl_gift and tv_feedback get click listeners
 * only. The binding keeps the fragment plus each clickable view so that unbind can clear the
 * fields and detach all four listeners, and it throws if called a second time.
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

public class MiBanRechargeGoldFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already cleared.
   */
  private MiBanRechargeGoldFragment target;

  private View llTypeView;

  /**
   * Like flGiftView and tvFeedbackView, kept only for detaching its listener, since the fragment
   * has no field for this view.
   */
  private View toolbarImageView;

  private View flGiftView;

  private View tvFeedbackView;

  @UiThread
  public MiBanRechargeGoldFragment_ViewBinding(MiBanRechargeGoldFragment target, View source) {
    this.target = target;

    View view;
    // Any missing id or mismatched view class makes the lookup throw with the quoted field name,
    // so the layout must contain every id listed here.
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.moneytext = Utils.findRequiredViewAsType(source, R.id.moneytext, "field 'moneytext'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.tvCoinRecharge = Utils.findRequiredViewAsType(source, R.id.tv_coin_recharge, "field 'tvCoinRecharge'", TextView.class);
    target.llCoinRecharge = Utils.findRequiredViewAsType(source, R.id.ll_coin_recharge, "field 'llCoinRecharge'", LinearLayout.class);
    target.privileges_tv = Utils.findRequiredViewAsType(source, R.id.privileges_tv, "field 'privileges_tv'", TextView.class);
    target.tvGiftCoin = Utils.findRequiredViewAsType(source, R.id.tv_gift_coin, "field 'tvGiftCoin'", TextView.class);
    target.tvGiftMoney = Utils.findRequiredViewAsType(source, R.id.tv_gift_money, "field 'tvGiftMoney'", TextView.class);
    target.tvGiftGiveCoin = Utils.findRequiredViewAsType(source, R.id.tv_gift_give_coin, "field 'tvGiftGiveCoin'", TextView.class);
    target.gold_layout = Utils.findRequiredViewAsType(source, R.id.gold_layout, "field 'gold_layout'", LinearLayout.class);
    target.diamonds_layout = Utils.findRequiredViewAsType(source, R.id.diamonds_layout, "field 'diamonds_layout'", LinearLayout.class);
    target.ivGiftSelect = Utils.findRequiredViewAsType(source, R.id.iv_gift_select, "field 'ivGiftSelect'", ImageView.class);
    target.llRechargeGift = Utils.findRequiredViewAsType(source, R.id.ll_recharge_gift, "field 'llRechargeGift'", LinearLayout.class);
    target.ivPayType = Utils.findRequiredViewAsType(source, R.id.iv_pay_type, "field 'ivPayType'", ImageView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.btnDiscount = Utils.findRequiredViewAsType(source, R.id.btn_discount, "field 'btnDiscount'", Button.class);
    target.rvPay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'rvPay'", RecyclerView.class);
    // The description names both the field and the method because this one view serves both, and
    // the same instance is stored and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'll_type' and method 'onViewClick'");
    target.ll_type = Utils.castView(view, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    llTypeView = view;
    // The debounced listeners pass the clicked view to onViewClick, so one handler serves all four
    // views and can branch on which view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Needed only to receive clicks, so it is not cast or stored in the fragment.
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    toolbarImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_gift, "method 'onViewClick'");
    flGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Same click-only pattern as toolbar_image and fl_gift, which makes four listeners in total
    // for unbind to detach.
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClick'");
    tvFeedbackView = view;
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
    MiBanRechargeGoldFragment target = this.target;
    // Guards against calling unbind twice; the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all nineteen stored view fields so the fragment stops referencing views once this
    // binding is released.
    target.re = null;
    target.moneytext = null;
    target.image = null;
    target.title_tv = null;
    target.tvCoinRecharge = null;
    target.llCoinRecharge = null;
    target.privileges_tv = null;
    target.tvGiftCoin = null;
    target.tvGiftMoney = null;
    target.tvGiftGiveCoin = null;
    target.gold_layout = null;
    target.diamonds_layout = null;
    target.ivGiftSelect = null;
    target.llRechargeGift = null;
    target.ivPayType = null;
    target.tvPayType = null;
    target.btnDiscount = null;
    target.rvPay = null;
    target.ll_type = null;

    // Each listener captures the fragment, so clearing it here lets the views release that
    // reference before the view fields are nulled.
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    toolbarImageView.setOnClickListener(null);
    toolbarImageView = null;
    flGiftView.setOnClickListener(null);
    flGiftView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
  }
}

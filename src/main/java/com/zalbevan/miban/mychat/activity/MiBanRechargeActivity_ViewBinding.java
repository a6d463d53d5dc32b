/*
 * Connects the recharge screen's view fields to the views in its layout by id, and sends taps on
 * four views to the activity's onViewClick. The constructor looks up each view once and fills the
 * matching field on the activity. It also keeps each clicked view in a field of its own, so that
 * unbind can later detach the listener from that same instance. unbind reverses the work once: it
 * clears the target, the activity's fields and the listeners.
 */
package com.zalbevan.miban.mychat.activity;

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

/**
 * target also serves as the bound flag: it is non-null from construction until the first unbind.
 */
public class MiBanRechargeActivity_ViewBinding implements Unbinder {
  private MiBanRechargeActivity target;

  private View viewToolbarImage;

  private View viewLlType;

  private View viewFlGift;

  private View viewTvFeedback;

  /**
   * The window's decor view is the root that gets searched, so the content view must already be
   * set, or every required lookup below fails.
   */
  @UiThread
  public MiBanRechargeActivity_ViewBinding(MiBanRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanRechargeActivity_ViewBinding(final MiBanRechargeActivity target, View source) {
    this.target = target;

    // view is reused for each click target, and each value is also kept in its own field because
    // unbind must remove the listener from the same instance.
    View view;
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.moneytext = Utils.findRequiredViewAsType(source, R.id.moneytext, "field 'moneytext'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.tvCoinRecharge = Utils.findRequiredViewAsType(source, R.id.tv_coin_recharge, "field 'tvCoinRecharge'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    viewToolbarImage = view;
    // The library's debouncing listener ignores further clicks until the main thread has
    // re-enabled it after the last accepted one, so a double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // All four click targets share onViewClick, and the activity tells them apart by the view it
    // is passed.
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClick'");
    viewLlType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_gift, "method 'onViewClick'");
    viewFlGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClick'");
    viewTvFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * May run only once per binding; a second call finds target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    MiBanRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what lets the check above detect a repeated call.
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so the old view tree is not
    // held through them.
    target.re = null;
    target.moneytext = null;
    target.image = null;
    target.title_tv = null;
    target.tvCoinRecharge = null;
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

    // Each listener is removed before its reference is dropped, since every anonymous listener
    // reaches the activity through the captured target.
    viewToolbarImage.setOnClickListener(null);
    viewToolbarImage = null;
    viewLlType.setOnClickListener(null);
    viewLlType = null;
    viewFlGift.setOnClickListener(null);
    viewFlGift = null;
    viewTvFeedback.setOnClickListener(null);
    viewTvFeedback = null;
  }
}

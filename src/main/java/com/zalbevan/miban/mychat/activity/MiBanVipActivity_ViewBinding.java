/*
 * Binds the VIP screen: ten views are stored in activity fields, and four views send taps to the
 * activity's onViewClick, with tv_give doing both. The click views are also held in this object so
 * that unbind can remove their listeners after it has nulled the activity fields. The one-argument
 * constructor searches the window's decor view, and unbind may run only once.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class MiBanVipActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are gone, and a repeat unbind throws.
   */
  private MiBanVipActivity target;

  private View tvGiveView;

  private View toolbarImageView;

  private View llTypeView;

  private View giveLayoutView;

  @UiThread
  public MiBanVipActivity_ViewBinding(MiBanVipActivity target) {
    // The decor view is the lookup root, so this must run after the activity has set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanVipActivity_ViewBinding(final MiBanVipActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view's class does not match; the
    // quoted text names the field in that message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    // tv_give is both a field and a click target, so one lookup serves the cast and the listener.
    view = Utils.findRequiredView(source, R.id.tv_give, "field 'tvGive' and method 'onViewClick'");
    target.tvGive = Utils.castView(view, R.id.tv_give, "field 'tvGive'", TextView.class);
    tvGiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.rlPayType = Utils.findRequiredViewAsType(source, R.id.rl_pay_type, "field 'rlPayType'", RelativeLayout.class);
    // The view in the layout must be a MiBanAutoPollRecyclerView, not a plain RecyclerView, or the
    // class check fails.
    target.vip_re_reverse = Utils.findRequiredViewAsType(source, R.id.vip_re_reverse, "field 'vip_re_reverse'", MiBanAutoPollRecyclerView.class);
    target.ivPayType = Utils.findRequiredViewAsType(source, R.id.iv_pay_type, "field 'ivPayType'", ImageView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.btnDiscount = Utils.findRequiredViewAsType(source, R.id.btn_discount, "field 'btnDiscount'", Button.class);
    target.rvPay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'rvPay'", RecyclerView.class);
    // toolbar_image, ll_type and give_layout are click targets only; the activity has no fields
    // for them.
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    toolbarImageView = view;
    // All four listeners call the same onViewClick, which has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClick'");
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.give_layout, "method 'onViewClick'");
    giveLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MiBanVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing the listeners drops the anonymous classes that hold the activity.
    tvGiveView.setOnClickListener(null);
    tvGiveView = null;
    toolbarImageView.setOnClickListener(null);
    toolbarImageView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    giveLayoutView.setOnClickListener(null);
    giveLayoutView = null;
  }
}

/*
 * Binds the recharge float activity's layout views to its fields and sends clicks on five of them
 * to its onViewClick method, then undoes both in unbind. The one-argument constructor searches the
 * activity window's decor view, and the two-argument one does the lookups. Each lookup throws if
 * its id is missing from the source view or is of the wrong type. The five click views are kept in
 * fields only so that unbind can detach their listeners after the target fields are cleared.
 * unbind may run only once per instance, because a second call finds target already null and
 * throws.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

public class MiBanRechargeFloatActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null is how a repeated unbind is detected.
   */
  private MiBanRechargeFloatActivity target;

  private View llAliClickView;

  private View llWechatClickView;

  private View btnRechargeClickView;

  private View ivCloseClickView;

  private View tvPayMoreClickView;

  @UiThread
  public MiBanRechargeFloatActivity_ViewBinding(MiBanRechargeFloatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanRechargeFloatActivity_ViewBinding(final MiBanRechargeFloatActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the error message thrown when the id is absent from
    // source or has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_ali, "field 'llAli' and method 'onViewClick'");
    target.llAli = Utils.castView(view, R.id.ll_ali, "field 'llAli'", LinearLayout.class);
    llAliClickView = view;
    // The debouncing listener drops further clicks until the first one has been handled on the
    // main thread, so a fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onViewClick'");
    target.llWechat = Utils.castView(view, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    llWechatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onViewClick'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    btnRechargeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_close and tv_pay_more have no target field; only a listener is attached, so these views
    // are held solely in the click-view fields.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
    ivCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_more, "method 'onViewClick'");
    tvPayMoreClickView = view;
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
    MiBanRechargeFloatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llAli = null;
    target.llWechat = null;
    target.btnRecharge = null;
    target.tvTitle = null;

    // Listeners are detached after the target fields are cleared. These click-view fields are
    // non-null here, because the constructor either set all of them or threw.
    llAliClickView.setOnClickListener(null);
    llAliClickView = null;
    llWechatClickView.setOnClickListener(null);
    llWechatClickView = null;
    btnRechargeClickView.setOnClickListener(null);
    btnRechargeClickView = null;
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
    tvPayMoreClickView.setOnClickListener(null);
    tvPayMoreClickView = null;
  }
}

/*
 * Binds MiBanAliWithDrawFragment's five views and sends taps on tv_withdraw and llAccount to
 * onViewClick, which tells them apart by view id. unbind undoes all of this.
 */
package com.zalbevan.miban.mychat.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

public class MiBanAliWithDrawFragment_ViewBinding implements Unbinder {
  private MiBanAliWithDrawFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View tvWithdrawView;

  private View llAccountView;

  @UiThread
  public MiBanAliWithDrawFragment_ViewBinding(final MiBanAliWithDrawFragment target, View source) {
    this.target = target;

    View view;
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.etWithdrawNum = Utils.findRequiredViewAsType(source, R.id.etWithdrawNum, "field 'etWithdrawNum'", EditText.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tvMin, "field 'tvMin'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tvLimit, "field 'tvLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onViewClick'");
    tvWithdrawView = view;
    // The debouncing listener ignores a further click until clicks are re-enabled on the main
    // thread, so a fast double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAccount, "method 'onViewClick'");
    llAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MiBanAliWithDrawFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;
    target.tvBalance = null;
    target.etWithdrawNum = null;
    target.tvMin = null;
    target.tvLimit = null;

    // Removing the listeners stops the views from calling into the fragment after unbinding.
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    llAccountView.setOnClickListener(null);
    llAccountView = null;
  }
}

/*
 * Binds five of the fragment's views to its fields by id. Taps on tv_withdraw and llAccount go to
 * onViewClick through DebouncingOnClickListener, which drops rapid repeat taps. The two clickable
 * views are kept in fields so that unbind can detach their listeners; unbind then clears
 * everything and refuses a second call.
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

public class MiBanBankWithDrawFragment_ViewBinding implements Unbinder {
  private MiBanBankWithDrawFragment target;

  private View view2131298265;

  private View view2131297326;

  @UiThread
  public MiBanBankWithDrawFragment_ViewBinding(final MiBanBankWithDrawFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, so the layout and the field types must match.
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.etWithdrawNum = Utils.findRequiredViewAsType(source, R.id.etWithdrawNum, "field 'etWithdrawNum'", EditText.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tvMin, "field 'tvMin'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tvLimit, "field 'tvLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onViewClick'");
    view2131298265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAccount, "method 'onViewClick'");
    view2131297326 = view;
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
    MiBanBankWithDrawFragment target = this.target;
    // target doubles as the bound flag: it is nulled just below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;
    target.tvBalance = null;
    target.etWithdrawNum = null;
    target.tvMin = null;
    target.tvLimit = null;

    view2131298265.setOnClickListener(null);
    view2131298265 = null;
    view2131297326.setOnClickListener(null);
    view2131297326 = null;
  }
}

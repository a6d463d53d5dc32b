/*
 * Binds MiBanWithDrawActivity to its layout. It assigns five views, the balance, name, bank,
 * bank-card and rules views, to the activity fields. It then attaches one debounced click listener
 * each to toolbar_image, tv_detail and tv_withdraw, and all three call the same onViewClick.
 * unbind clears the five fields, detaches the three listeners, and throws when called again.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

public class MiBanWithDrawActivity_ViewBinding implements Unbinder {
  private MiBanWithDrawActivity target;

  private View view7f0906ef;

  private View view7f090766;

  private View view7f0907d9;

  @UiThread
  public MiBanWithDrawActivity_ViewBinding(MiBanWithDrawActivity target) {
    // Searches from the window's decor view, so binding must happen after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanWithDrawActivity_ViewBinding(final MiBanWithDrawActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type, naming the field in
    // the message.
    target.tvDiamondNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvDiamondNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'etBank'", EditText.class);
    target.etBankCard = Utils.findRequiredViewAsType(source, R.id.et_bank_card, "field 'etBankCard'", EditText.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // The three click targets share onViewClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    view7f0906ef = view;
    // Each listener is a DebouncingOnClickListener, so a quick double tap on withdraw reaches
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // tv_detail and tv_withdraw are not assigned to activity fields; only their listeners and the
    // stored view references exist.
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onViewClick'");
    view7f090766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onViewClick'");
    view7f0907d9 = view;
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
    MiBanWithDrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes a second unbind throw instead of repeating the work.
    this.target = null;

    target.tvDiamondNum = null;
    target.tvName = null;
    target.etBank = null;
    target.etBankCard = null;
    target.tvDesc = null;

    // The listeners are detached through the stored views, since the activity holds no field for
    // these three views.
    view7f0906ef.setOnClickListener(null);
    view7f0906ef = null;
    view7f090766.setOnClickListener(null);
    view7f090766 = null;
    view7f0907d9.setOnClickListener(null);
    view7f0907d9 = null;
  }
}

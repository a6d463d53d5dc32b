/*
 * Binds the earnings screen: the constructor finds the balance label and five clickable views
 * under the given root, stores the label in the activity, and gives each clickable view a
 * debounced listener that calls the same onViewClick, which tells them apart by view id. Each
 * clickable view is also kept here so unbind can remove its listener. unbind runs once; calling it
 * again throws.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

public class MiBanMyProfitNewActivity_ViewBinding implements Unbinder {
  private MiBanMyProfitNewActivity target;

  /**
   * These five views have no fields in the activity; they are kept only so unbind can detach their
   * listeners.
   */
  private View toolbarImageView;

  private View withdrawView;

  private View earningsView;

  private View btnWithdrawView;

  private View btnConvertDiamondView;

  @UiThread
  public MiBanMyProfitNewActivity_ViewBinding(MiBanMyProfitNewActivity target) {
    // The decor view is the root, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanMyProfitNewActivity_ViewBinding(final MiBanMyProfitNewActivity target, View source) {
    this.target = target;

    View view;
    target.tvDiamondNum = Utils.findRequiredViewAsType(source, R.id.tvDiamondNum, "field 'tvDiamondNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    toolbarImageView = view;
    // All five listeners forward to onViewClick, so a new clickable id needs a lookup here and a
    // case in the activity's switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWithdraw, "method 'onViewClick'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEarnings, "method 'onViewClick'");
    earningsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWithdraw, "method 'onViewClick'");
    btnWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConvertDiamond, "method 'onViewClick'");
    btnConvertDiamondView = view;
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
    MiBanMyProfitNewActivity target = this.target;
    // The second unbind call throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDiamondNum = null;

    // Detaching every listener breaks the link from the views back to the captured activity.
    toolbarImageView.setOnClickListener(null);
    toolbarImageView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    earningsView.setOnClickListener(null);
    earningsView = null;
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
    btnConvertDiamondView.setOnClickListener(null);
    btnConvertDiamondView = null;
  }
}

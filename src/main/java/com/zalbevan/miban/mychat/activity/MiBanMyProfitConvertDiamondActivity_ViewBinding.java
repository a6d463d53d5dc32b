/*
 * Binds the convert screen's views and clicks: the constructor finds each required view under the
 * given root, writes the five display fields and the submit button into the activity, and attaches
 * debounced listeners on the submit button and toolbar image that both forward to onViewClick.
 * unbind undoes all of this once; calling it a second time throws.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

public class MiBanMyProfitConvertDiamondActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  private MiBanMyProfitConvertDiamondActivity target;

  /**
   * Kept so unbind can remove the listener; the toolbar image below has no field in the activity
   * at all, so this reference is the only handle to it.
   */
  private View btnSubmitView;

  private View toolbarImageView;

  @UiThread
  public MiBanMyProfitConvertDiamondActivity_ViewBinding(
      MiBanMyProfitConvertDiamondActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity
    // before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanMyProfitConvertDiamondActivity_ViewBinding(
      final MiBanMyProfitConvertDiamondActivity target, View source) {
    this.target = target;

    View view;
    target.tvIngot = Utils.findRequiredViewAsType(source, R.id.tvIngot, "field 'tvIngot'", TextView.class);
    target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tvDiamond, "field 'tvDiamond'", TextView.class);
    target.tvIngotDiamond = Utils.findRequiredViewAsType(source, R.id.tvIngotDiamond, "field 'tvIngotDiamond'", TextView.class);
    target.tvIngotDiamondDesc = Utils.findRequiredViewAsType(source, R.id.tvIngotDiamondDesc, "field 'tvIngotDiamondDesc'", TextView.class);
    target.etIngot = Utils.findRequiredViewAsType(source, R.id.etIngot, "field 'etIngot'", EditText.class);
    // One lookup serves both the button field and its click listener; the description text is only
    // used in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // Debounced listener, so a quick double tap on submit reaches onViewClick once instead of
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    toolbarImageView = view;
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
    MiBanMyProfitConvertDiamondActivity target = this.target;
    // Guards against unbinding twice, since the listener views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIngot = null;
    target.tvDiamond = null;
    target.tvIngotDiamond = null;
    target.tvIngotDiamondDesc = null;
    target.etIngot = null;
    target.btnSubmit = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    toolbarImageView.setOnClickListener(null);
    toolbarImageView = null;
  }
}

/*
 * Connects MiBanTongyongActivity to its layout views. The constructor finds the two text views as
 * required views and stores them on the activity. It attaches debounced click listeners that
 * forward to onViewClick on the toolbar image and on the clear-cache row. unbind clears the fields
 * and removes both listeners, and it may run only once.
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

public class MiBanTongyongActivity_ViewBinding implements Unbinder {
  private MiBanTongyongActivity target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View view7f0906ef;

  private View view7f090638;

  @UiThread
  public MiBanTongyongActivity_ViewBinding(MiBanTongyongActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanTongyongActivity_ViewBinding(final MiBanTongyongActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the view is absent or has the wrong type.
    target.setting_activity_tv_clear_cache = Utils.findRequiredViewAsType(source, R.id.setting_activity_tv_clear_cache, "field 'setting_activity_tv_clear_cache'", TextView.class);
    target.banbentext = Utils.findRequiredViewAsType(source, R.id.banbentext, "field 'banbentext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    view7f0906ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_activity_rl_clear_cache, "method 'onViewClick'");
    view7f090638 = view;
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
    MiBanTongyongActivity target = this.target;
    // target is cleared first, so a repeated unbind throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setting_activity_tv_clear_cache = null;
    target.banbentext = null;

    view7f0906ef.setOnClickListener(null);
    view7f0906ef = null;
    view7f090638.setOnClickListener(null);
    view7f090638 = null;
  }
}

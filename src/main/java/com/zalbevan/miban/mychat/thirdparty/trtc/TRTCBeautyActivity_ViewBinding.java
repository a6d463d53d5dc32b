/*
 * Binds TRTCBeautyActivity's views and click handling. The constructor looks up required views
 * under a root view, fills the activity's three bound fields, and attaches debounced click
 * listeners that all forward to onViewClick. unbind clears those fields and listeners and may run
 * only once.
 */
package com.zalbevan.miban.mychat.thirdparty.trtc;

import android.view.View;
import com.tencent.trtchttp.utils.TuikitBeautySettingPanel;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

public class TRTCBeautyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the guard against clearing the bindings twice.
   */
  private TRTCBeautyActivity target;

  /**
   * Views that carry listeners are kept so unbind can detach those listeners.
   */
  private View llBeautyView;
  private View toolbarImageView;
  private View rlBlankView;
  private View beautySaveView;


  @UiThread
  public TRTCBeautyActivity_ViewBinding(TRTCBeautyActivity target) {
    // With no root given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TRTCBeautyActivity_ViewBinding(
          TRTCBeautyActivity target, View source) {
    this.target = target;
    // Required lookups throw if the id is missing or the view has the wrong type, so binding fails
    // fast.
    target.ll_mainview = Utils.findRequiredViewAsType(
            source, R.id.ll_mainview, "field 'll_mainview'", TRTCVideoViewLayout.class);
      target.layoutFaceBeauty = Utils.findRequiredViewAsType(source,
              R.id.layoutFaceBeauty, "field 'layoutFaceBeauty'", TuikitBeautySettingPanel.class);
      // ll_beauty is both a bound field and a click target, so it is found once, then cast for the
      // field and reused for the listener.
      View view = Utils.findRequiredView(source,
              R.id.ll_beauty, "field 'll_beauty' and method 'onViewClick'");
      target.ll_beauty = Utils.castView(view,
              R.id.ll_beauty, "field 'll_beauty'", LinearLayout.class);
      llBeautyView = view;
      // The debouncing listener drops a rapid repeat click before onViewClick runs.
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClick(p0);
          }
      });

      view = Utils.findRequiredView(source,
              R.id.toolbar_image, "method 'onViewClick'");
      toolbarImageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClick(p0);
          }
      });

      view = Utils.findRequiredView(source,
              R.id.rl_blank, "method 'onViewClick'");
      rlBlankView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClick(p0);
          }
      });

      view = Utils.findRequiredView(source,
              R.id.beauty_save, "method 'onViewClick'");
      beautySaveView = view;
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
    TRTCBeautyActivity target = this.target;
    // A second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_mainview = null;
      target.layoutFaceBeauty = null;
      target.ll_beauty = null;

      // Detaching each listener drops the views' references to the activity.
      llBeautyView.setOnClickListener(null);
      llBeautyView = null;
      toolbarImageView.setOnClickListener(null);
      toolbarImageView = null;
      rlBlankView.setOnClickListener(null);
      rlBlankView = null;
      beautySaveView.setOnClickListener(null);
      beautySaveView = null;
  }
}

/*
 * Connects the settings activity to its layout. The constructor looks up eight views by id and
 * stores them in the activity's fields, then gives seven clickable views listeners that forward to
 * onViewClick. Each listener is a DebouncingOnClickListener, so taps in quick succession reach the
 * activity once. The clickable views are kept in fields so that unbind can detach their listeners
 * and drop every reference; after that, a second unbind throws.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

public class MiBanSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings have already been released.
   */
  private MiBanSettingActivity target;

  private View viewRetongyong;

  private View viewLogout;

  private View viewResecurity;

  private View viewToolbarImage;

  private View viewYinsiLayout;

  private View viewFeedbackLayout;

  private View viewLogLayout;

  @UiThread
  public MiBanSettingActivity_ViewBinding(MiBanSettingActivity target) {
    // Uses the window's decor view as the root for all lookups, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanSettingActivity_ViewBinding(final MiBanSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.grade_layout = Utils.findRequiredViewAsType(source, R.id.grade_layout, "field 'grade_layout'", LinearLayout.class);
    target.grade_sw_check = Utils.findRequiredViewAsType(source, R.id.grade_sw_check, "field 'grade_sw_check'", Switch.class);
    target.llDefend = Utils.findRequiredViewAsType(source, R.id.ll_defend, "field 'llDefend'", LinearLayout.class);
    target.swDefend = Utils.findRequiredViewAsType(source, R.id.sw_defend, "field 'swDefend'", Switch.class);
    target.mysteryMenDefend = Utils.findRequiredViewAsType(source, R.id.mystery_men_defend, "field 'mysteryMenDefend'", Switch.class);
    target.tvWallSwitch = Utils.findRequiredViewAsType(source, R.id.tv_wall_sw_check, "field 'tvWallSwitch'", Switch.class);
    target.locationSwitch = Utils.findRequiredViewAsType(source, R.id.location_switch, "field 'locationSwitch'", Switch.class);
    target.locationLayout = Utils.findRequiredViewAsType(source, R.id.location_layout, "field 'locationLayout'", LinearLayout.class);
    // The same local is reused for each clickable id, and its value is copied to a field so unbind
    // can reach it.
    view = Utils.findRequiredView(source, R.id.retongyong, "method 'onViewClick'");
    viewRetongyong = view;
    // All seven listeners call the same onViewClick, which branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.Logout, "method 'onViewClick'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.resecurity, "method 'onViewClick'");
    viewResecurity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    viewToolbarImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsi_layout, "method 'onViewClick'");
    viewYinsiLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_layout, "method 'onViewClick'");
    viewFeedbackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.log_layout, "method 'onViewClick'");
    viewLogLayout = view;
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
    MiBanSettingActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grade_layout = null;
    target.grade_sw_check = null;
    target.llDefend = null;
    target.swDefend = null;
    target.mysteryMenDefend = null;
    target.tvWallSwitch = null;
    target.locationSwitch = null;
    target.locationLayout = null;

    // Removing each listener drops the reference that the view held to the activity.
    viewRetongyong.setOnClickListener(null);
    viewRetongyong = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewResecurity.setOnClickListener(null);
    viewResecurity = null;
    viewToolbarImage.setOnClickListener(null);
    viewToolbarImage = null;
    viewYinsiLayout.setOnClickListener(null);
    viewYinsiLayout = null;
    viewFeedbackLayout.setOnClickListener(null);
    viewFeedbackLayout = null;
    viewLogLayout.setOnClickListener(null);
    viewLogLayout = null;
  }
}

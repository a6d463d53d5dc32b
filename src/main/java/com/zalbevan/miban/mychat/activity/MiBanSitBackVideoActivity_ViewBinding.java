/*
 * Connects MiBanSitBackVideoActivity to its layout. The constructor finds ten views under the root
 * and stores them in the activity's fields. It then attaches debouncing click listeners to six
 * views, and each listener calls the activity's single onViewClick with the clicked view so the
 * activity can tell them apart. Two of the clickable views are also stored as fields, while the
 * other four are held only here. unbind nulls the ten fields and removes the six listeners, and it
 * throws if called again.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;
import com.tencent.trtchttp.utils.TuikitBeautySettingPanel;
import com.zalbevan.miban.mychat.thirdparty.trtc.TRTCVideoViewLayout;

public class MiBanSitBackVideoActivity_ViewBinding implements Unbinder {
  private MiBanSitBackVideoActivity target;

  /**
   * Each of these six View fields holds a clickable view so unbind can remove its listener. Four
   * of them (toolbar image, blank area, video frame and description frame) have no field in the
   * activity.
   */
  private View sitbackBeautyLayoutView;

  private View tvCancelSitBackView;

  private View toolbarImageView;

  private View rlBlankView;

  private View flSitbackVideoView;

  private View flSitbackDescView;

  @UiThread
  public MiBanSitBackVideoActivity_ViewBinding(MiBanSitBackVideoActivity target) {
    // With no explicit root, the activity window's decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanSitBackVideoActivity_ViewBinding(final MiBanSitBackVideoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent from the layout or the view is not of the
    // given class, so layout edits to these ids must keep the types in step.
    target.sitback_mainview = Utils.findRequiredViewAsType(source, R.id.sitback_mainview, "field 'sitback_mainview'", TRTCVideoViewLayout.class);
    target.layoutFaceBeauty = Utils.findRequiredViewAsType(source, R.id.layoutFaceBeauty, "field 'layoutFaceBeauty'", TuikitBeautySettingPanel.class);
    view = Utils.findRequiredView(source, R.id.sitback_beauty_layout, "field 'sitback_beauty_layout' and method 'onViewClick'");
    // This view is both stored in a field and given a listener, so it is looked up once and then
    // cast. The message names both uses so an error can report either.
    target.sitback_beauty_layout = Utils.castView(view, R.id.sitback_beauty_layout, "field 'sitback_beauty_layout'", TextView.class);
    sitbackBeautyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_sitback, "field 'tvCancelSitBack' and method 'onViewClick'");
    target.tvCancelSitBack = Utils.castView(view, R.id.tv_cancel_sitback, "field 'tvCancelSitBack'", TextView.class);
    tvCancelSitBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_online_num = Utils.findRequiredViewAsType(source, R.id.tv_online_num, "field 'tv_online_num'", TextView.class);
    target.tv_matching = Utils.findRequiredViewAsType(source, R.id.tv_matching, "field 'tv_matching'", TextView.class);
    target.sitbackvideo_content = Utils.findRequiredViewAsType(source, R.id.sitbackvideo_content, "field 'sitbackvideo_content'", TextView.class);
    target.sitbackvideo_time = Utils.findRequiredViewAsType(source, R.id.sitbackvideo_time, "field 'sitbackvideo_time'", TextView.class);
    target.sitbackvideo_type_im = Utils.findRequiredViewAsType(source, R.id.sitbackvideo_type_im, "field 'sitbackvideo_type_im'", ImageView.class);
    target.sitback_start_layout = Utils.findRequiredViewAsType(source, R.id.sitback_start_layout, "field 'sitback_start_layout'", LinearLayout.class);
    // Views bound only for clicks are found with findRequiredView and never cast, because the
    // activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    toolbarImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_blank, "method 'onViewClick'");
    rlBlankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_sitback_video, "method 'onViewClick'");
    flSitbackVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_sitback_desc, "method 'onViewClick'");
    flSitbackDescView = view;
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
    MiBanSitBackVideoActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sitback_mainview = null;
    target.layoutFaceBeauty = null;
    target.sitback_beauty_layout = null;
    target.tvCancelSitBack = null;
    target.tv_online_num = null;
    target.tv_matching = null;
    target.sitbackvideo_content = null;
    target.sitbackvideo_time = null;
    target.sitbackvideo_type_im = null;
    target.sitback_start_layout = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target; otherwise a released view would still reach the activity.
    sitbackBeautyLayoutView.setOnClickListener(null);
    sitbackBeautyLayoutView = null;
    tvCancelSitBackView.setOnClickListener(null);
    tvCancelSitBackView = null;
    toolbarImageView.setOnClickListener(null);
    toolbarImageView = null;
    rlBlankView.setOnClickListener(null);
    rlBlankView = null;
    flSitbackVideoView.setOnClickListener(null);
    flSitbackVideoView = null;
    flSitbackDescView.setOnClickListener(null);
    flSitbackDescView = null;
  }
}

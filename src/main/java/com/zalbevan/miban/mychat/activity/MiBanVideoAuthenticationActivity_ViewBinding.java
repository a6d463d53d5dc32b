/*
 * Binds the video-verification screen. Two display views are bound as fields only, paizhao, video
 * and submit as both fields and click targets, and toolbar_image as a click target only; every tap
 * goes to onViewClick. unbind clears the fields and listeners and may be called only once.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.zalbevan.miban.mychat.R;

public class MiBanVideoAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and a second unbind then throws.
   */
  private MiBanVideoAuthenticationActivity target;

  private View paizhaoView;

  private View videoView;

  private View submitView;

  private View toolbarImageView;

  @UiThread
  public MiBanVideoAuthenticationActivity_ViewBinding(MiBanVideoAuthenticationActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanVideoAuthenticationActivity_ViewBinding(final MiBanVideoAuthenticationActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if m_video is absent from the layout or is not a JZVideoPlayerStandard.
    target.m_video = Utils.findRequiredViewAsType(source, R.id.m_video, "field 'm_video'", JZVideoPlayerStandard.class);
    target.imagename = Utils.findRequiredViewAsType(source, R.id.imagename, "field 'imagename'", ImageView.class);
    // Each of these views is found once as a View, cast into the activity field, and kept here so
    // unbind can detach its listener after the fields are nulled.
    view = Utils.findRequiredView(source, R.id.paizhao, "field 'paizhao' and method 'onViewClick'");
    target.paizhao = Utils.castView(view, R.id.paizhao, "field 'paizhao'", ImageView.class);
    paizhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.video, "field 'video' and method 'onViewClick'");
    target.video = Utils.castView(view, R.id.video, "field 'video'", ImageView.class);
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // toolbar_image has no field; its only job is the click, which onViewClick handles by
    // finishing the activity.
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    toolbarImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MiBanVideoAuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_video = null;
    target.imagename = null;
    target.paizhao = null;
    target.video = null;
    target.submit = null;

    // Detaching the listeners releases the anonymous classes that capture the activity.
    paizhaoView.setOnClickListener(null);
    paizhaoView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    toolbarImageView.setOnClickListener(null);
    toolbarImageView = null;
  }
}

/*
 * Binds MiBanDisplayActivity's fields by layout ID: the looping video player, relt_yuyin, the
 * avatar image, the nickname text and guanzhu. Clicks on jieting and guaduan are routed to the
 * same onViewClick, which tells them apart by view ID. unbind clears all five fields and both
 * listeners, and it may run only once.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.view.MiBanJZVideoPlayerStandardLoopVideo;

public class MiBanDisplayActivity_ViewBinding implements Unbinder {
  private MiBanDisplayActivity target;

  private View view7f080098;

  private View view7f080099;

  @UiThread
  public MiBanDisplayActivity_ViewBinding(MiBanDisplayActivity target) {
    // The decor view is the lookup root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanDisplayActivity_ViewBinding(final MiBanDisplayActivity target, View source) {
    this.target = target;

    View view;
    // A missing ID or a view of another class throws here, with the field named in the error.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video, "field 'videoView'", MiBanJZVideoPlayerStandardLoopVideo.class);
    target.relt_yuyin = Utils.findRequiredViewAsType(source, R.id.relt_yuyin, "field 'relt_yuyin'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.nickname_text = Utils.findRequiredViewAsType(source, R.id.nickname_text, "field 'nickname_text'", TextView.class);
    target.guanzhu = Utils.findRequiredViewAsType(source, R.id.guanzhu, "field 'guanzhu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jieting, "method 'onViewClick'");
    view7f080098 = view;
    // The debouncing listener ignores a further click until it re-enables itself on the main
    // thread, so a fast double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // guaduan shares onViewClick with jieting; the method switches on the view ID.
    view = Utils.findRequiredView(source, R.id.guaduan, "method 'onViewClick'");
    view7f080099 = view;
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
    MiBanDisplayActivity target = this.target;
    // Throws on a second call instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.relt_yuyin = null;
    target.image = null;
    target.nickname_text = null;
    target.guanzhu = null;

    // Removing both listeners drops the anonymous callbacks that referenced the activity.
    view7f080098.setOnClickListener(null);
    view7f080098 = null;
    view7f080099.setOnClickListener(null);
    view7f080099 = null;
  }
}

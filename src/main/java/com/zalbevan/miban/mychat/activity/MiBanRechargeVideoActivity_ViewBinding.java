/*
 * Binds MiBanRechargeVideoActivity's video player and fallback image fields, and sends clicks on
 * the guaduan view to onViewClick. Lookups use the window's decor view unless a source view is
 * given. unbind clears both fields and the listener, and it throws if called a second time.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.thirdparty.vidospage.JZVideoPlayerVideoPage;

public class MiBanRechargeVideoActivity_ViewBinding implements Unbinder {
  private MiBanRechargeVideoActivity target;

  private View guaduanClickView;

  @UiThread
  public MiBanRechargeVideoActivity_ViewBinding(MiBanRechargeVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanRechargeVideoActivity_ViewBinding(final MiBanRechargeVideoActivity target,
      View source) {
    this.target = target;

    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.m_video, "field 'videoView'", JZVideoPlayerVideoPage.class);
    target.im_novideo = Utils.findRequiredViewAsType(source, R.id.im_novideo, "field 'im_novideo'", ImageView.class);
    // guaduan has no field, so its view is kept here only for unbind to detach the listener. A
    // missing id throws when binding.
    view = Utils.findRequiredView(source, R.id.guaduan, "method 'onViewClick'");
    guaduanClickView = view;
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
    MiBanRechargeVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.im_novideo = null;

    guaduanClickView.setOnClickListener(null);
    guaduanClickView = null;
  }
}

/*
 * Routes clicks on MiBanFollowActivity's toolbar image to onViewClick. There are no view fields to
 * assign, so unbind only clears the target and the listener.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

public class MiBanFollowActivity_ViewBinding implements Unbinder {
  private MiBanFollowActivity target;

  private View viewToolbarImage;

  @UiThread
  public MiBanFollowActivity_ViewBinding(MiBanFollowActivity target) {
    // Searches the decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanFollowActivity_ViewBinding(final MiBanFollowActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout has no toolbar_image view.
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    viewToolbarImage = view;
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
    MiBanFollowActivity target = this.target;
    // unbind works once; the cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewToolbarImage.setOnClickListener(null);
    viewToolbarImage = null;
  }
}

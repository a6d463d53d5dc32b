/*
 * Binds MiBanTeenagerIntroduceActivity with Butter Knife by attaching a debounced click listener
 * on toolbar_image that calls onViewClick. No field is assigned. unbind removes the listener and
 * can run only once.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

public class MiBanTeenagerIntroduceActivity_ViewBinding implements Unbinder {
  private MiBanTeenagerIntroduceActivity target;

  private View view2131298031;

  @UiThread
  public MiBanTeenagerIntroduceActivity_ViewBinding(MiBanTeenagerIntroduceActivity target) {
    // Uses the decor view as the lookup root, so setContentView must have happened.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanTeenagerIntroduceActivity_ViewBinding(final MiBanTeenagerIntroduceActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if toolbar_image is missing, since the click method is required.
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    view2131298031 = view;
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
    MiBanTeenagerIntroduceActivity target = this.target;
    // Throws on a second unbind, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131298031.setOnClickListener(null);
    view2131298031 = null;
  }
}

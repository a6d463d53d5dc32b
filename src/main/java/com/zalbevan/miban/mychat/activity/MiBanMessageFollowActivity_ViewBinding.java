/*
 * Connects MiBanMessageFollowActivity to its layout. The constructor finds the tab layout and the
 * view pager by id and writes them into the activity's fields, then wires the toolbar image to
 * onViewClick. unbind clears these references and may run only once.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zalbevan.miban.mychat.R;

public class MiBanMessageFollowActivity_ViewBinding implements Unbinder {
  private MiBanMessageFollowActivity target;

  private View view7f0906ef;

  @UiThread
  public MiBanMessageFollowActivity_ViewBinding(MiBanMessageFollowActivity target) {
    // The decor view is the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanMessageFollowActivity_ViewBinding(final MiBanMessageFollowActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has the wrong type, naming the field in the message.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    view7f0906ef = view;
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
    MiBanMessageFollowActivity target = this.target;
    // A repeated unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;

    // Clears the listener so the view no longer references the activity.
    view7f0906ef.setOnClickListener(null);
    view7f0906ef = null;
  }
}

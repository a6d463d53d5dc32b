/*
 * Binds RichListActivity to its layout. The toolbar image, tab bar and pager are looked up and
 * stored in the activity's fields, and toolbar clicks are forwarded to onViewClick. unbind clears
 * all of them and may run only once.
 */
package com.zalbevan.miban.mychat.richList;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zalbevan.miban.mychat.R;

public class RichListActivity_ViewBinding implements Unbinder {
  private RichListActivity target;

  private View toolbarImageView;

  @UiThread
  public RichListActivity_ViewBinding(RichListActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the activity's
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RichListActivity_ViewBinding(final RichListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_image, "field 'toolbar_image' and method 'onViewClick'");
    target.toolbar_image = Utils.castView(view, R.id.toolbar_image, "field 'toolbar_image'", ImageView.class);
    toolbarImageView = view;
    // The debouncing listener filters out rapid repeated taps before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RichListActivity target = this.target;
    // A null target means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_image = null;
    target.tablayout = null;
    target.viewpager = null;

    // Detaching the listener ends the anonymous class's hold on the activity, which it captured as
    // target.
    toolbarImageView.setOnClickListener(null);
    toolbarImageView = null;
  }
}

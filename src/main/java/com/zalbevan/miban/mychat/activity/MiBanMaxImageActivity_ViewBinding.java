/*
 * Connects MiBanMaxImageActivity to its layout. The constructor finds the photo pager and the
 * indicator radio group by id and writes them into the activity's fields, then wires the toolbar
 * image to onViewClick. unbind reverses this and may run only once.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.view.MiBanMaxImageViewPager;

public class MiBanMaxImageActivity_ViewBinding implements Unbinder {
  private MiBanMaxImageActivity target;

  private View view7f0906ef;

  @UiThread
  public MiBanMaxImageActivity_ViewBinding(MiBanMaxImageActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanMaxImageActivity_ViewBinding(final MiBanMaxImageActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not of the requested type; the string names the field in
    // the error.
    target.imageBrowseViewPager = Utils.findRequiredViewAsType(source, R.id.imageBrowseViewPager, "field 'imageBrowseViewPager'", MiBanMaxImageViewPager.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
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
    MiBanMaxImageActivity target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBrowseViewPager = null;
    target.radiogroup = null;

    // Removing the listener stops the toolbar view from keeping the activity reachable.
    view7f0906ef.setOnClickListener(null);
    view7f0906ef = null;
  }
}

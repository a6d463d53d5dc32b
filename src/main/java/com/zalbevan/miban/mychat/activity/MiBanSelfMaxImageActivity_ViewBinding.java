/*
 * Assigns MiBanSelfMaxImageActivity's pager and radio group from its layout and routes the back
 * button's clicks to onViewClick through a debouncing listener. unbind clears all three and throws
 * if it runs twice.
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

public class MiBanSelfMaxImageActivity_ViewBinding implements Unbinder {
  private MiBanSelfMaxImageActivity target;

  /**
   * Stored only so that unbind can detach the back button's listener.
   */
  private View viewToolbarImage;

  @UiThread
  public MiBanSelfMaxImageActivity_ViewBinding(MiBanSelfMaxImageActivity target) {
    // The whole window is the search root, so the ids must be in the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanSelfMaxImageActivity_ViewBinding(final MiBanSelfMaxImageActivity target, View source) {
    this.target = target;

    View view;
    // The view with this id must be a MiBanMaxImageViewPager, or the lookup fails with an error
    // naming the field.
    target.imageBrowseViewPager = Utils.findRequiredViewAsType(source, R.id.imageBrowseViewPager, "field 'imageBrowseViewPager'", MiBanMaxImageViewPager.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    // The back button has no field in the activity; it is only a click source.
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
    MiBanSelfMaxImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The first call clears target, so a second call throws at the check above.
    this.target = null;

    target.imageBrowseViewPager = null;
    target.radiogroup = null;

    // The listener captures target, so it is removed before the reference is dropped.
    viewToolbarImage.setOnClickListener(null);
    viewToolbarImage = null;
  }
}

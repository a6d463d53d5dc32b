/*
 * Connects MiBanRelevantsettingsActivity's annotated fields and click handler to the views in its
 * layout. The one-argument constructor searches the window's decor view. The other looks up each
 * id under the given root, assigns the three view fields and wires statustext and toolbar_image to
 * onViewClick. unbind reverses every assignment and works once; a second call throws.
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

import com.zalbevan.miban.mychat.R;

public class MiBanRelevantsettingsActivity_ViewBinding implements Unbinder {
  private MiBanRelevantsettingsActivity target;

  private View viewStatustext;

  /**
   * Kept only so that unbind can detach this view's listener.
   */
  private View viewToolbarImage;

  @UiThread
  public MiBanRelevantsettingsActivity_ViewBinding(MiBanRelevantsettingsActivity target) {
    // The whole window is the search root, so the ids must be in the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanRelevantsettingsActivity_ViewBinding(final MiBanRelevantsettingsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has another type.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // statustext is both a field and a click source, so the view is found once, cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.statustext, "field 'statustext' and method 'onViewClick'");
    target.statustext = Utils.castView(view, R.id.statustext, "field 'statustext'", TextView.class);
    viewStatustext = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click's
    // handling has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    viewToolbarImage = view;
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
    MiBanRelevantsettingsActivity target = this.target;
    // target is cleared on the first call, so a second unbind stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_name = null;
    target.statustext = null;

    // The anonymous listeners hold target, so they are removed before the references are dropped.
    viewStatustext.setOnClickListener(null);
    viewStatustext = null;
    viewToolbarImage.setOnClickListener(null);
    viewToolbarImage = null;
  }
}

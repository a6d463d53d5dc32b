/*
 * Binds MiBanSystemMessagesActivity with Butter Knife. It finds toolbar_image in the decor view,
 * assigns the field and routes its debounced clicks to onViewClick. unbind clears the field and
 * the listener and throws if called twice.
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

public class MiBanSystemMessagesActivity_ViewBinding implements Unbinder {
  private MiBanSystemMessagesActivity target;

  private View view2131298031;

  @UiThread
  public MiBanSystemMessagesActivity_ViewBinding(MiBanSystemMessagesActivity target) {
    // Roots the lookup at the window decor view, which requires the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanSystemMessagesActivity_ViewBinding(final MiBanSystemMessagesActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception if the layout lacks toolbar_image.
    view = Utils.findRequiredView(source, R.id.toolbar_image, "field 'toolbar_image' and method 'onViewClick'");
    target.toolbar_image = Utils.castView(view, R.id.toolbar_image, "field 'toolbar_image'", ImageView.class);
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
    MiBanSystemMessagesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind hits the IllegalStateException above.
    this.target = null;

    target.toolbar_image = null;

    view2131298031.setOnClickListener(null);
    view2131298031 = null;
  }
}

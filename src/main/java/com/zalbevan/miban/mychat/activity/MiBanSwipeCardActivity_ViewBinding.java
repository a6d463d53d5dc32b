/*
 * Binds MiBanSwipeCardActivity with Butter Knife. It looks up the views, assigns the swipeView,
 * swipeLeft, swipeRight and card_num fields, and routes clicks on swipeLeft, swipeRight and
 * toolbar_image to onViewClick. The clicked views are kept in fields so that unbind can detach
 * their listeners and null the activity's fields. unbind may run only once per binding.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.common.SwipeCardView.SwipeFlingAdapterView;

public class MiBanSwipeCardActivity_ViewBinding implements Unbinder {
  private MiBanSwipeCardActivity target;

  private View view2131297925;

  private View view2131297926;

  private View view2131298031;

  @UiThread
  public MiBanSwipeCardActivity_ViewBinding(MiBanSwipeCardActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanSwipeCardActivity_ViewBinding(final MiBanSwipeCardActivity target, View source) {
    this.target = target;

    View view;
    target.swipeView = Utils.findRequiredViewAsType(source, R.id.swipe_view, "field 'swipeView'", SwipeFlingAdapterView.class);
    // findRequiredView fails with an exception naming the field and method if the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.swipeLeft, "field 'swipeLeft' and method 'onViewClick'");
    target.swipeLeft = Utils.castView(view, R.id.swipeLeft, "field 'swipeLeft'", Button.class);
    view2131297925 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession before passing them
    // to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.swipeRight, "field 'swipeRight' and method 'onViewClick'");
    target.swipeRight = Utils.castView(view, R.id.swipeRight, "field 'swipeRight'", Button.class);
    view2131297926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.card_num = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'card_num'", TextView.class);
    // toolbar_image has only a click handler and no field in this activity.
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
    MiBanSwipeCardActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeView = null;
    target.swipeLeft = null;
    target.swipeRight = null;
    target.card_num = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // click classes.
    view2131297925.setOnClickListener(null);
    view2131297925 = null;
    view2131297926.setOnClickListener(null);
    view2131297926 = null;
    view2131298031.setOnClickListener(null);
    view2131298031 = null;
  }
}

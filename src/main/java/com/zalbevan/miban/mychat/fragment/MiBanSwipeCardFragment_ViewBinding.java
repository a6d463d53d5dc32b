/*
 * Butter Knife binding for MiBanSwipeCardFragment. The constructor looks up the four required
 * views, stores them in the fragment's fields and routes both swipe-button clicks to onViewClick.
 * unbind clears those fields and listeners.
 */
package com.zalbevan.miban.mychat.fragment;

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

public class MiBanSwipeCardFragment_ViewBinding implements Unbinder {
  private MiBanSwipeCardFragment target;

  private View swipeLeftView;

  private View swipeRightView;

  @UiThread
  public MiBanSwipeCardFragment_ViewBinding(final MiBanSwipeCardFragment target, View source) {
    this.target = target;

    View view;
    // findRequired* throws when a view is missing or of the wrong type, and the quoted text names
    // the field in that error.
    target.swipeView = Utils.findRequiredViewAsType(source, R.id.swipe_view, "field 'swipeView'", SwipeFlingAdapterView.class);
    view = Utils.findRequiredView(source, R.id.swipeLeft, "field 'swipeLeft' and method 'onViewClick'");
    target.swipeLeft = Utils.castView(view, R.id.swipeLeft, "field 'swipeLeft'", Button.class);
    swipeLeftView = view;
    // A DebouncingOnClickListener filters rapid repeat clicks before forwarding to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.swipeRight, "field 'swipeRight' and method 'onViewClick'");
    target.swipeRight = Utils.castView(view, R.id.swipeRight, "field 'swipeRight'", Button.class);
    swipeRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.card_num = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'card_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiBanSwipeCardFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeView = null;
    target.swipeLeft = null;
    target.swipeRight = null;
    target.card_num = null;

    // The listeners are detached so the views stop referencing the fragment after unbinding.
    swipeLeftView.setOnClickListener(null);
    swipeLeftView = null;
    swipeRightView.setOnClickListener(null);
    swipeRightView = null;
  }
}

/*
 * Binds the matching screen's views and clicks by resource id. The constructor looks up each
 * required view, assigns it to the activity's field and routes taps on random_btn and
 * toolbar_image to onViewClick through debouncing listeners. unbind reverses this by nulling the
 * fields and listeners, which is the case getImgUrl's null check on tvOnline and tvTicket covers.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;
import com.zalbevan.miban.mychat.view.MiBanAutoPollRecyclerReverseView;
import com.zalbevan.miban.mychat.view.MiBanAutoPollRecyclerView;

public class MiBanRandomMatchingActivity_ViewBinding implements Unbinder {
  private MiBanRandomMatchingActivity target;

  private View toolbarImageView;

  private View randomBtnView;

  @UiThread
  public MiBanRandomMatchingActivity_ViewBinding(MiBanRandomMatchingActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanRandomMatchingActivity_ViewBinding(final MiBanRandomMatchingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is absent or of another type, so a layout mismatch
    // shows up at bind time, not at first use.
    target.random_re = Utils.findRequiredViewAsType(source, R.id.random_re, "field 'random_re'", MiBanAutoPollRecyclerView.class);
    target.random_re_reverse = Utils.findRequiredViewAsType(source, R.id.random_re_reverse, "field 'random_re_reverse'", MiBanAutoPollRecyclerReverseView.class);
    target.re_latout = Utils.findRequiredViewAsType(source, R.id.re_latout, "field 're_latout'", LinearLayout.class);
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
    target.tvTicket = Utils.findRequiredViewAsType(source, R.id.tv_ticket, "field 'tvTicket'", TextView.class);
    target.tv_ticket_other = Utils.findRequiredViewAsType(source, R.id.tv_ticket_other, "field 'tv_ticket_other'", TextView.class);
    target.re_anim_one = Utils.findRequiredViewAsType(source, R.id.re_anim_one, "field 're_anim_one'", RelativeLayout.class);
    target.re_anim_two = Utils.findRequiredViewAsType(source, R.id.re_anim_two, "field 're_anim_two'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.random_btn, "method 'onViewClick'");
    randomBtnView = view;
    // The debouncing listener drops a second tap in quick succession, so a double tap does not
    // send two match requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    toolbarImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MiBanRandomMatchingActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.random_re = null;
    target.random_re_reverse = null;
    target.re_latout = null;
    target.tvOnline = null;
    target.tvTicket = null;
    target.tv_ticket_other = null;
    target.re_anim_one = null;
    target.re_anim_two = null;

    // The listeners are removed so the button views no longer reference the activity.
    randomBtnView.setOnClickListener(null);
    randomBtnView = null;
    toolbarImageView.setOnClickListener(null);
    toolbarImageView = null;
  }
}

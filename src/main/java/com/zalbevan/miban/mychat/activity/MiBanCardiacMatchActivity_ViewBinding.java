/*
 * ButterKnife binding for MiBanCardiacMatchActivity. The constructor looks up each view by id in
 * the given root and assigns 32 typed fields on the activity. It also attaches debouncing click
 * listeners to five views, all of which forward to the activity's onViewClick. Those five views
 * are kept here because unbind must detach their listeners. unbind nulls every bound field and
 * every listener, and it may run only once per binding. The order is fixed: bind after the layout
 * is set, and unbind before the activity is discarded.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalbevan.miban.mychat.R;

public class MiBanCardiacMatchActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a second unbind sees null and throws.
   */
  private MiBanCardiacMatchActivity target;
  /**
   * These five fields hold the views that carry click listeners, kept only so unbind can detach
   * them. The other bound views need no cleanup beyond clearing the field.
   */
  private View viewCardiacmatchMatchingStartBtn;
  private View viewCardiacmatchMatchingErrBtn;
  private View viewToolbarImage;
  private View viewToolbarHistory;
  private View viewCardiacmatchMatchingBtn;

  /**
   * Binds against the window's decor view, so ids are searched across the whole activity layout.
   */
  @UiThread
  public MiBanCardiacMatchActivity_ViewBinding(MiBanCardiacMatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing from source or the view has another type. The quoted
   * text names the field or method in that error message.
   */
  @UiThread
  public MiBanCardiacMatchActivity_ViewBinding(final MiBanCardiacMatchActivity target, View source) {
    this.target = target;

    // Reused for each view that also receives a click listener.
    View view;
    // Plain field bindings: find by id, check the type, and assign the result to the activity
    // field.
    target.cardiacmatch_wait_im = Utils.findRequiredViewAsType(source, R.id.cardiacmatch_wait_im, "field 'cardiacmatch_wait_im'", SimpleDraweeView.class);
    target.cardiacmatch_ball_im = Utils.findRequiredViewAsType(source, R.id.cardiacmatch_ball_im, "field 'cardiacmatch_ball_im'", SimpleDraweeView.class);
    target.cardicmatch_person_num = Utils.findRequiredViewAsType(source, R.id.cardicmatch_person_num, "field 'cardicmatch_person_num'", TextView.class);
    target.cardiacmatch_init_layout = Utils.findRequiredViewAsType(source, R.id.cardiacmatch_init_layout, "field 'cardiacmatch_init_layout'", RelativeLayout.class);
    target.cardiacmatch_start_layout = Utils.findRequiredViewAsType(source, R.id.cardiacmatch_start_layout, "field 'cardiacmatch_start_layout'", RelativeLayout.class);
    target.cardiacmatch_err_layout = Utils.findRequiredViewAsType(source, R.id.cardiacmatch_err_layout, "field 'cardiacmatch_err_layout'", RelativeLayout.class);
    target.cardiacmatch_succeed_layout = Utils.findRequiredViewAsType(source, R.id.cardiacmatch_succeed_layout, "field 'cardiacmatch_succeed_layout'", RelativeLayout.class);
    target.cardiacmatch_discounts_layout = Utils.findRequiredViewAsType(source, R.id.cardiacmatch_discounts_layout, "field 'cardiacmatch_discounts_layout'", RelativeLayout.class);
    // findRequiredView followed by castView splits the lookup so the same view can be stored in a
    // field and also given a listener.
    view = Utils.findRequiredView(source, R.id.cardiacmatch_matching_start_btn, "field 'cardiacmatch_matching_start_btn' and method 'onViewClick'");
    target.cardiacmatch_matching_start_btn = Utils.castView(view, R.id.cardiacmatch_matching_start_btn, "field 'cardiacmatch_matching_start_btn'", Button.class);
    viewCardiacmatchMatchingStartBtn = view;
    // Forwards to target.onViewClick with the clicked view, so that one method has to switch on
    // the view id. The debouncing base class drops any click that arrives before the main thread
    // has handled the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Plain binding between the two button bindings; the order matters only in that a missing view
    // makes construction stop at that point.
    target.tvMatchingTop = Utils.findRequiredViewAsType(source, R.id.tvMatchingTop, "field 'tvMatchingTop'", TextView.class);
    // Same field-and-listener pattern for the second button.
    view = Utils.findRequiredView(source, R.id.cardiacmatch_matching_err_btn, "field 'cardiacmatch_matching_err_btn' and method 'onViewClick'");
    target.cardiacmatch_matching_err_btn = Utils.castView(view, R.id.cardiacmatch_matching_err_btn, "field 'cardiacmatch_matching_err_btn'", Button.class);
    viewCardiacmatchMatchingErrBtn = view;
    // Same forwarding and debouncing as the first button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The remaining text, image and layout fields, including four numbered groups that each have a
    // layout, an image and a text view.
    target.cardiacmatch_matching_tv = Utils.findRequiredViewAsType(source, R.id.cardiacmatch_matching_tv, "field 'cardiacmatch_matching_tv'", TextView.class);
    target.tvMatchingBottom = Utils.findRequiredViewAsType(source, R.id.tvMatchingBottom, "field 'tvMatchingBottom'", TextView.class);
    target.cardicmatch_matching_girl_name = Utils.findRequiredViewAsType(source, R.id.cardicmatch_matching_girl_name, "field 'cardicmatch_matching_girl_name'", TextView.class);
    target.imagetouxiang_boy = Utils.findRequiredViewAsType(source, R.id.imagetouxiang_boy, "field 'imagetouxiang_boy'", ImageView.class);
    target.imagetouxiang_girl = Utils.findRequiredViewAsType(source, R.id.imagetouxiang_girl, "field 'imagetouxiang_girl'", ImageView.class);
    target.imagetouxiang_heart_layout = Utils.findRequiredViewAsType(source, R.id.imagetouxiang_heart_layout, "field 'imagetouxiang_heart_layout'", ImageView.class);
    target.imagetouxiang_boy_layout = Utils.findRequiredViewAsType(source, R.id.imagetouxiang_boy_layout, "field 'imagetouxiang_boy_layout'", RelativeLayout.class);
    target.imagetouxiang_girl_layout = Utils.findRequiredViewAsType(source, R.id.imagetouxiang_girl_layout, "field 'imagetouxiang_girl_layout'", RelativeLayout.class);
    target.cardiacmatch_girl_one = Utils.findRequiredViewAsType(source, R.id.cardiacmatch_girl_one, "field 'cardiacmatch_girl_one'", RelativeLayout.class);
    target.cardiacmatch_girl_two = Utils.findRequiredViewAsType(source, R.id.cardiacmatch_girl_two, "field 'cardiacmatch_girl_two'", RelativeLayout.class);
    target.cardiacmatch_girl_three = Utils.findRequiredViewAsType(source, R.id.cardiacmatch_girl_three, "field 'cardiacmatch_girl_three'", RelativeLayout.class);
    target.cardiacmatch_girl_four = Utils.findRequiredViewAsType(source, R.id.cardiacmatch_girl_four, "field 'cardiacmatch_girl_four'", RelativeLayout.class);
    target.imagetouxiang_one = Utils.findRequiredViewAsType(source, R.id.imagetouxiang_one, "field 'imagetouxiang_one'", ImageView.class);
    target.imagetouxiang_two = Utils.findRequiredViewAsType(source, R.id.imagetouxiang_two, "field 'imagetouxiang_two'", ImageView.class);
    target.imagetouxiang_three = Utils.findRequiredViewAsType(source, R.id.imagetouxiang_three, "field 'imagetouxiang_three'", ImageView.class);
    target.imagetouxiang_four = Utils.findRequiredViewAsType(source, R.id.imagetouxiang_four, "field 'imagetouxiang_four'", ImageView.class);
    target.girl_one_text = Utils.findRequiredViewAsType(source, R.id.girl_one_text, "field 'girl_one_text'", TextView.class);
    target.girl_two_text = Utils.findRequiredViewAsType(source, R.id.girl_two_text, "field 'girl_two_text'", TextView.class);
    target.girl_three_text = Utils.findRequiredViewAsType(source, R.id.girl_three_text, "field 'girl_three_text'", TextView.class);
    target.girl_four_text = Utils.findRequiredViewAsType(source, R.id.girl_four_text, "field 'girl_four_text'", TextView.class);
    target.cardiacmatch_bg_layout = Utils.findRequiredViewAsType(source, R.id.cardiacmatch_bg_layout, "field 'cardiacmatch_bg_layout'", LinearLayout.class);
    // Method-only binding: the view is not stored on the activity and is kept here only for
    // unbind.
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    viewToolbarImage = view;
    // Forwards the click like the buttons above; onViewClick tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Second method-only binding, handled the same way.
    view = Utils.findRequiredView(source, R.id.toolbar_history, "method 'onViewClick'");
    viewToolbarHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Third method-only binding; together with the two buttons, five listeners in all.
    view = Utils.findRequiredView(source, R.id.cardiacmatch_matching_btn, "method 'onViewClick'");
    viewCardiacmatchMatchingBtn = view;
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
    MiBanCardiacMatchActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of touching views a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 32 fields bound in the constructor so the activity stops referencing views of its
    // old layout.
    target.cardiacmatch_wait_im = null;
    target.cardiacmatch_ball_im = null;
    target.cardicmatch_person_num = null;
    target.cardiacmatch_init_layout = null;
    target.cardiacmatch_start_layout = null;
    target.cardiacmatch_err_layout = null;
    target.cardiacmatch_succeed_layout = null;
    target.cardiacmatch_discounts_layout = null;
    target.cardiacmatch_matching_start_btn = null;
    target.tvMatchingTop = null;
    target.cardiacmatch_matching_err_btn = null;
    target.cardiacmatch_matching_tv = null;
    target.tvMatchingBottom = null;
    target.cardicmatch_matching_girl_name = null;
    target.imagetouxiang_boy = null;
    target.imagetouxiang_girl = null;
    target.imagetouxiang_heart_layout = null;
    target.imagetouxiang_boy_layout = null;
    target.imagetouxiang_girl_layout = null;
    target.cardiacmatch_girl_one = null;
    target.cardiacmatch_girl_two = null;
    target.cardiacmatch_girl_three = null;
    target.cardiacmatch_girl_four = null;
    target.imagetouxiang_one = null;
    target.imagetouxiang_two = null;
    target.imagetouxiang_three = null;
    target.imagetouxiang_four = null;
    target.girl_one_text = null;
    target.girl_two_text = null;
    target.girl_three_text = null;
    target.girl_four_text = null;
    target.cardiacmatch_bg_layout = null;

    // Each anonymous listener captures target, so removing the listeners stops these views from
    // keeping the activity reachable.
    viewCardiacmatchMatchingStartBtn.setOnClickListener(null);
    viewCardiacmatchMatchingStartBtn = null;
    viewCardiacmatchMatchingErrBtn.setOnClickListener(null);
    viewCardiacmatchMatchingErrBtn = null;
    viewToolbarImage.setOnClickListener(null);
    viewToolbarImage = null;
    viewToolbarHistory.setOnClickListener(null);
    viewToolbarHistory = null;
    viewCardiacmatchMatchingBtn.setOnClickListener(null);
    viewCardiacmatchMatchingBtn = null;
  }
}

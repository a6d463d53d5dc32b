/*
 * Connects MiBanRechargeFeedBack's view fields to their layout views by id. It sends taps on the
 * clear icon, the save button, the close button, the add-image view and the back arrow to the
 * activity's onViewClick. Views that are both a field and a click target are looked up once and
 * then cast; the back arrow is only a click target. unbind reverses all of this exactly once,
 * removing every listener and nulling every field.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.fastshape.MyTextView;
import com.zalbevan.miban.mychat.R;

/**
 * Each clicked view is kept in its own field, since unbind has to detach the listener from the
 * same instance.
 */
public class MiBanRechargeFeedBack_ViewBinding implements Unbinder {
  private MiBanRechargeFeedBack target;

  private View viewCleanIm;

  private View viewFeedbackSaveTv;

  private View viewSigninCloseBtn;

  private View viewFeedbackImTwo;

  private View viewToolbarImage;

  @UiThread
  public MiBanRechargeFeedBack_ViewBinding(MiBanRechargeFeedBack target) {
    // The decor view is searched, so the activity's content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanRechargeFeedBack_ViewBinding(final MiBanRechargeFeedBack target, View source) {
    this.target = target;

    View view;
    target.input_et = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'input_et'", EditText.class);
    // The lookup message names both uses of the view. castView then throws if the view found is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.clean_im, "field 'clean_im' and method 'onViewClick'");
    target.clean_im = Utils.castView(view, R.id.clean_im, "field 'clean_im'", ImageView.class);
    viewCleanIm = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap on the clear icon reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.inpyt_num_tv = Utils.findRequiredViewAsType(source, R.id.inpyt_num_tv, "field 'inpyt_num_tv'", TextView.class);
    target.input_et_cont = Utils.findRequiredViewAsType(source, R.id.input_et_cont, "field 'input_et_cont'", EditText.class);
    // Save is bound as MyTextView, so the layout must use that class for this id or the cast
    // fails.
    view = Utils.findRequiredView(source, R.id.feedback_save_tv, "field 'feedback_save_tv' and method 'onViewClick'");
    target.feedback_save_tv = Utils.castView(view, R.id.feedback_save_tv, "field 'feedback_save_tv'", MyTextView.class);
    viewFeedbackSaveTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.feedback_im_one_layout = Utils.findRequiredViewAsType(source, R.id.feedback_im_one_layout, "field 'feedback_im_one_layout'", RelativeLayout.class);
    target.feedback_im_one = Utils.findRequiredViewAsType(source, R.id.feedback_im_one, "field 'feedback_im_one'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.signin_close_btn, "field 'signin_close_btn' and method 'onViewClick'");
    target.signin_close_btn = Utils.castView(view, R.id.signin_close_btn, "field 'signin_close_btn'", Button.class);
    viewSigninCloseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_im_two, "field 'feedback_im_two' and method 'onViewClick'");
    target.feedback_im_two = Utils.castView(view, R.id.feedback_im_two, "field 'feedback_im_two'", ImageView.class);
    viewFeedbackImTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.feedback_title = Utils.findRequiredViewAsType(source, R.id.feedback_title, "field 'feedback_title'", TextView.class);
    // The back arrow has no field on the activity, so it is looked up without a cast and kept only
    // for unbind.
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
    MiBanRechargeFeedBack target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input_et = null;
    target.clean_im = null;
    target.inpyt_num_tv = null;
    target.input_et_cont = null;
    target.feedback_save_tv = null;
    target.feedback_im_one_layout = null;
    target.feedback_im_one = null;
    target.signin_close_btn = null;
    target.feedback_im_two = null;
    target.feedback_title = null;

    // Listeners are detached before the references are dropped, since each one holds the activity
    // through the captured target.
    viewCleanIm.setOnClickListener(null);
    viewCleanIm = null;
    viewFeedbackSaveTv.setOnClickListener(null);
    viewFeedbackSaveTv = null;
    viewSigninCloseBtn.setOnClickListener(null);
    viewSigninCloseBtn = null;
    viewFeedbackImTwo.setOnClickListener(null);
    viewFeedbackImTwo = null;
    viewToolbarImage.setOnClickListener(null);
    viewToolbarImage = null;
  }
}

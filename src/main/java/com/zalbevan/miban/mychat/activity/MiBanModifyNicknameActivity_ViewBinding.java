/*
 * Connects MiBanModifyNicknameActivity to its layout. It fills cleanIm, inputEt, updataBt and
 * inpytNumTv, and routes clicks on clean_im, updata_bt and toolbar_image to onViewClick. The three
 * clickable views are kept in fields so unbind can remove their listeners after clearing the
 * activity's references.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

public class MiBanModifyNicknameActivity_ViewBinding implements Unbinder {
  private MiBanModifyNicknameActivity target;

  private View view7f0901c6;

  private View view7f0907ec;

  private View view7f0906ef;

  @UiThread
  public MiBanModifyNicknameActivity_ViewBinding(MiBanModifyNicknameActivity target) {
    // With only the activity given, its window decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanModifyNicknameActivity_ViewBinding(final MiBanModifyNicknameActivity target,
      View source) {
    this.target = target;

    View view;
    // clean_im serves as both a bound field and a click target, so it is found once and then cast
    // to the field type; updata_bt below follows the same pattern.
    view = Utils.findRequiredView(source, R.id.clean_im, "field 'cleanIm' and method 'onViewClick'");
    target.cleanIm = Utils.castView(view, R.id.clean_im, "field 'cleanIm'", ImageView.class);
    view7f0901c6 = view;
    // Each debouncing listener drops repeat clicks that come in rapid succession, so one tap gives
    // one onViewClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // inputEt and inpytNumTv have no click handling and are only looked up by type.
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'inputEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.updata_bt, "field 'updataBt' and method 'onViewClick'");
    target.updataBt = Utils.castView(view, R.id.updata_bt, "field 'updataBt'", Button.class);
    view7f0907ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.inpytNumTv = Utils.findRequiredViewAsType(source, R.id.inpyt_num_tv, "field 'inpytNumTv'", TextView.class);
    // toolbar_image is only a click target, with no field on the activity.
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
    MiBanModifyNicknameActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cleanIm = null;
    target.inputEt = null;
    target.updataBt = null;
    target.inpytNumTv = null;

    // Listeners are detached before the view references are dropped, so the views no longer call
    // into the activity.
    view7f0901c6.setOnClickListener(null);
    view7f0901c6 = null;
    view7f0907ec.setOnClickListener(null);
    view7f0907ec = null;
    view7f0906ef.setOnClickListener(null);
    view7f0906ef = null;
  }
}

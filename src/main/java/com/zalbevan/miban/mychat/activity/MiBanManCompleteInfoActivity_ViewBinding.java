/*
 * Wires MiBanManCompleteInfoActivity to its layout. Three views are stored in activity fields, and
 * six views get click listeners that all call the activity's onViewClick, which switches on the
 * view id. The avatar view plays both parts, so it is found once and cast. unbind, allowed only
 * once, clears the three fields and detaches each stored listener so the views no longer reference
 * the activity.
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

public class MiBanManCompleteInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to reject a second call.
   */
  private MiBanManCompleteInfoActivity target;

  private View viewIvHead;
  private View viewBtnSubmit;
  private View viewToolbarImage;
  private View viewLlAge;
  private View viewTvLogin;
  private View viewTvExchange;

  @UiThread
  public MiBanManCompleteInfoActivity_ViewBinding(MiBanManCompleteInfoActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanManCompleteInfoActivity_ViewBinding(final MiBanManCompleteInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Found once for both the ivHead field and the click; a missing id throws with this text
    // naming both.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClick'");
    // Throws if the view with this id is not an ImageView.
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    viewIvHead = view;
    // Debounced: a repeated tap is ignored until the main thread re-enables clicks, so one quick
    // double tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // et_nickname is bound as a TextView, matching the activity field's declared type.
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    // Views bound only for clicks get no activity field; the private reference exists so unbind
    // can detach the listener.
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    viewToolbarImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClick'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onViewClick'");
    viewTvExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_age, "method 'onViewClick'");
    viewLlAge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'onViewClick'");
    viewTvLogin = view;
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
    MiBanManCompleteInfoActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.etNickname = null;
    target.tvAge = null;

    // Each listener captured the activity, so removing it before nulling the stored view keeps the
    // views from holding the activity.
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewToolbarImage.setOnClickListener(null);
    viewToolbarImage = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewTvExchange.setOnClickListener(null);
    viewTvExchange = null;
    viewLlAge.setOnClickListener(null);
    viewLlAge = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
  }
}

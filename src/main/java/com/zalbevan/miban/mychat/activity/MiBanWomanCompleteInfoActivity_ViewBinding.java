/*
 * Binds the activity's views to its fields and routes taps on seven views to its onViewClick. The
 * constructor looks up every view by id from a source view. It assigns the six field views to the
 * activity and attaches a click listener to each clickable one. The clickable views are kept in
 * fields so that unbind can detach their listeners and null everything again.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

public class MiBanWomanCompleteInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MiBanWomanCompleteInfoActivity target;

  /**
   * Held only so that unbind can remove the listener set on this view.
   */
  private View ivPhoto1View;

  private View ivPhoto2View;

  private View ivPhoto3View;

  private View toolbarImageView;

  private View tvExchangeView;

  private View btnSubmitView;

  private View tvLoginView;

  @UiThread
  public MiBanWomanCompleteInfoActivity_ViewBinding(MiBanWomanCompleteInfoActivity target) {
    // Uses the window's decor view as the source, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanWomanCompleteInfoActivity_ViewBinding(final MiBanWomanCompleteInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.etSignature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'etSignature'", EditText.class);
    // A required lookup fails with an exception naming the field and method if the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.iv_photo1, "field 'ivPhoto1' and method 'onViewClick'");
    target.ivPhoto1 = Utils.castView(view, R.id.iv_photo1, "field 'ivPhoto1'", ImageView.class);
    ivPhoto1View = view;
    // The debouncing listener drops a further click that arrives while an earlier click is still
    // being handled, so a double tap does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo2, "field 'ivPhoto2' and method 'onViewClick'");
    target.ivPhoto2 = Utils.castView(view, R.id.iv_photo2, "field 'ivPhoto2'", ImageView.class);
    ivPhoto2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo3, "field 'ivPhoto3' and method 'onViewClick'");
    target.ivPhoto3 = Utils.castView(view, R.id.iv_photo3, "field 'ivPhoto3'", ImageView.class);
    ivPhoto3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.tvNicknameId = Utils.findRequiredViewAsType(source, R.id.tv_nickname_id, "field 'tvNicknameId'", TextView.class);
    // These four views have no field in the activity and are kept here only for their click
    // listeners.
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    toolbarImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onViewClick'");
    tvExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'onViewClick'");
    tvLoginView = view;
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
    MiBanWomanCompleteInfoActivity target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from keeping references to views that are being
    // discarded.
    target.etSignature = null;
    target.ivPhoto1 = null;
    target.ivPhoto2 = null;
    target.ivPhoto3 = null;
    target.etNickname = null;
    target.tvNicknameId = null;

    // Each listener captures target, so removing it drops that reference from the view.
    ivPhoto1View.setOnClickListener(null);
    ivPhoto1View = null;
    ivPhoto2View.setOnClickListener(null);
    ivPhoto2View = null;
    ivPhoto3View.setOnClickListener(null);
    ivPhoto3View = null;
    toolbarImageView.setOnClickListener(null);
    toolbarImageView = null;
    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}

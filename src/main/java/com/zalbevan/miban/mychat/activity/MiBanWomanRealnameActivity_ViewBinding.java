/*
 * Binds MiBanWomanRealnameActivity's views. The constructor looks up each view by id in a root
 * view, stores it in the matching activity field and routes four views' clicks to onViewClick
 * through debouncing listeners. unbind reverses every assignment and listener.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

public class MiBanWomanRealnameActivity_ViewBinding implements Unbinder {
  private MiBanWomanRealnameActivity target;

  private View submitView;
  private View tvCodeView;
  private View toolbarImageView;
  private View tvLoginView;

  @UiThread
  public MiBanWomanRealnameActivity_ViewBinding(MiBanWomanRealnameActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set.
    // findRequiredView throws with the given description when an id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanWomanRealnameActivity_ViewBinding(final MiBanWomanRealnameActivity target,
      View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'name'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.shenfenID = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'shenfenID'", EditText.class);
    // submit is both a field and a click target, so one lookup serves the cast and the listener.
    // The view is kept in submitView so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    // DebouncingOnClickListener ignores a repeat click until its re-enable task runs on the main
    // thread. A quick double tap on submit therefore calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.etAgent = Utils.findRequiredViewAsType(source, R.id.et_agent, "field 'etAgent'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'onViewClick'");
    target.tvCode = Utils.castView(view, R.id.tvCode, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvNicknameId = Utils.findRequiredViewAsType(source, R.id.tv_nickname_id, "field 'tvNicknameId'", TextView.class);
    // toolbar_image and tvLogin get click handlers only; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    toolbarImageView = view;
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
    MiBanWomanRealnameActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.etPhone = null;
    target.shenfenID = null;
    target.submit = null;
    target.etAgent = null;
    target.etCode = null;
    target.tvCode = null;
    target.tvNicknameId = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    submitView.setOnClickListener(null);
    submitView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    toolbarImageView.setOnClickListener(null);
    toolbarImageView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}

/*
 * Connects MiBanPhoneLoginActivity to its layout: it looks up the code button and both input
 * fields, and sends clicks on the code button, the toolbar image and the login text to onViewClick
 * through debounced listeners. The clicked views are kept in fields so that unbind can detach
 * their listeners and clear the activity's view references.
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

public class MiBanPhoneLoginActivity_ViewBinding implements Unbinder {
  private MiBanPhoneLoginActivity target;

  private View textHuoquView;

  private View toolbarImageView;

  private View loginTextView;

  @UiThread
  public MiBanPhoneLoginActivity_ViewBinding(MiBanPhoneLoginActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanPhoneLoginActivity_ViewBinding(final MiBanPhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the id is missing from the layout.
    // A layout change therefore fails at bind time.
    view = Utils.findRequiredView(source, R.id.text_huoqu, "field 'text_huoqu' and method 'onViewClick'");
    target.text_huoqu = Utils.castView(view, R.id.text_huoqu, "field 'text_huoqu'", TextView.class);
    textHuoquView = view;
    // The debouncing listener drops further clicks until its reset runs on the main thread, so one
    // tap gives one onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.edit_user = Utils.findRequiredViewAsType(source, R.id.edit_user, "field 'edit_user'", EditText.class);
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    toolbarImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_text, "method 'onViewClick'");
    loginTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MiBanPhoneLoginActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_huoqu = null;
    target.edit_user = null;
    target.edit_code = null;

    // Listeners are removed so the views stop holding the anonymous classes that reference the
    // activity.
    textHuoquView.setOnClickListener(null);
    textHuoquView = null;
    toolbarImageView.setOnClickListener(null);
    toolbarImageView = null;
    loginTextView.setOnClickListener(null);
    loginTextView = null;
  }
}

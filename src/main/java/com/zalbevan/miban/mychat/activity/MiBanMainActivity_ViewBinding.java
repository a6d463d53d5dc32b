/*
 * Looks up the main screen's radio group, its four radio buttons and the unread-count text by id,
 * and stores them in MiBanMainActivity's fields. unbind sets them back to null. No click listeners
 * are attached, so unbind only clears fields.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.miban.mychat.R;

public class MiBanMainActivity_ViewBinding implements Unbinder {
  private MiBanMainActivity target;

  @UiThread
  public MiBanMainActivity_ViewBinding(MiBanMainActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanMainActivity_ViewBinding(MiBanMainActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or has another view type, so the
    // layout must contain all six views.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'mRadioGroup'", RadioGroup.class);
    target.Rad_home = Utils.findRequiredViewAsType(source, R.id.Rad_home, "field 'Rad_home'", RadioButton.class);
    target.Rad_friends = Utils.findRequiredViewAsType(source, R.id.Rad_friends, "field 'Rad_friends'", RadioButton.class);
    target.Rad_My = Utils.findRequiredViewAsType(source, R.id.Rad_My, "field 'Rad_My'", RadioButton.class);
    target.Rad_discovers = Utils.findRequiredViewAsType(source, R.id.Rad_discovers, "field 'Rad_discovers'", RadioButton.class);
    target.mMsgUnread = Utils.findRequiredViewAsType(source, R.id.msg_total_unread, "field 'mMsgUnread'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiBanMainActivity target = this.target;
    // Guards against a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.Rad_home = null;
    target.Rad_friends = null;
    target.Rad_My = null;
    target.Rad_discovers = null;
    target.mMsgUnread = null;
  }
}

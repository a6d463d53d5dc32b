/*
 * Links the activity's stranger and conversationStrangerLayout fields and its toolbar_image click
 * to views found by id. The one-argument constructor searches from the window's decor view. unbind
 * reverses this and may run only once.
 */
package com.zalbevan.miban.mychat.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.zalbevan.miban.mychat.R;

public class MiBanStrangerActivity_ViewBinding implements Unbinder {
  private MiBanStrangerActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View toolbarImageView;

  @UiThread
  public MiBanStrangerActivity_ViewBinding(MiBanStrangerActivity target) {
    // Using the decor view as the root lets the search cover the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiBanStrangerActivity_ViewBinding(final MiBanStrangerActivity target, View source) {
    this.target = target;

    View view;
    target.stranger = Utils.findRequiredViewAsType(source, R.id.stranger, "field 'stranger'", LinearLayout.class);
    target.conversationStrangerLayout = Utils.findRequiredViewAsType(source, R.id.conversation_stranger_layout, "field 'conversationStrangerLayout'", ConversationLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClick'");
    toolbarImageView = view;
    // Butter Knife's debouncing listener ignores repeated taps that arrive in quick succession
    // before passing the click to onViewClick.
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
    MiBanStrangerActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stranger = null;
    target.conversationStrangerLayout = null;

    // Clearing the listener stops a later tap from calling back into an unbound activity.
    toolbarImageView.setOnClickListener(null);
    toolbarImageView = null;
  }
}

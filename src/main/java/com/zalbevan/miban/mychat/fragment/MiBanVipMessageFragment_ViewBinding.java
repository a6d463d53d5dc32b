/*
 * ButterKnife binder that assigns the required R.id.conversation_layout view, typed as
 * ConversationLayout, to the fragment's conversationLayoutVip field and clears it again on unbind.
 */
package com.zalbevan.miban.mychat.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.zalbevan.miban.mychat.R;

public class MiBanVipMessageFragment_ViewBinding implements Unbinder {
  private MiBanVipMessageFragment target;

  @UiThread
  public MiBanVipMessageFragment_ViewBinding(MiBanVipMessageFragment target, View source) {
    this.target = target;

    target.conversationLayoutVip = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'conversationLayoutVip'", ConversationLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiBanVipMessageFragment target = this.target;
    // target is already null after the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conversationLayoutVip = null;
  }
}

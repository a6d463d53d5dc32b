/*
 * Looks up the fragment's ConversationLayout in its inflated view and clears it on unbind. The
 * lookup throws if the id is missing or the view has another type.
 */
package com.zalbevan.miban.mychat.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.zalbevan.miban.mychat.R;

public class MiBanHomeFragment_ViewBinding implements Unbinder {
  private MiBanHomeFragment target;

  @UiThread
  public MiBanHomeFragment_ViewBinding(MiBanHomeFragment target, View source) {
    this.target = target;

    target.conversationLayout = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'conversationLayout'", ConversationLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiBanHomeFragment target = this.target;
    // Unbinding works once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conversationLayout = null;
  }
}

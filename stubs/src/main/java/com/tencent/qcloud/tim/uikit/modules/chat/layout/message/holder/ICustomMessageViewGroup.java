// Stand-in for TUIKit's ICustomMessageViewGroup (customised fork, not served).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {

    void addMessageContentView(View view);
}

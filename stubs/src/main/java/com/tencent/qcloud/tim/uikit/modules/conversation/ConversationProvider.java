// Stand-in for TUIKit's ConversationProvider (customised fork, not served): the code only declares fields of this type.
package com.tencent.qcloud.tim.uikit.modules.conversation;

public class ConversationProvider {
}

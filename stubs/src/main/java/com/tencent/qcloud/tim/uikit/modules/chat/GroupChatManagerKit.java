// Stand-in for TUIKit's GroupChatManagerKit (customised fork, not served): the store has no groups,
// the code only fetches the instance.
package com.tencent.qcloud.tim.uikit.modules.chat;

public class GroupChatManagerKit {

    private static final GroupChatManagerKit INSTANCE = new GroupChatManagerKit();

    public static GroupChatManagerKit getInstance() {
        return INSTANCE;
    }
}

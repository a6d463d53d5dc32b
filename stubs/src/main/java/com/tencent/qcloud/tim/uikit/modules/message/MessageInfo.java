// Stand-in for TUIKit's MessageInfo (customised fork, not served): the code only passes it along.
package com.tencent.qcloud.tim.uikit.modules.message;

public class MessageInfo {
}

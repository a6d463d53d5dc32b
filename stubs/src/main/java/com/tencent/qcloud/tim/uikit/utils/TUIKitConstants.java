// Stand-in for TUIKit's TUIKitConstants (customised fork, not served): the custom-message JSON version.
package com.tencent.qcloud.tim.uikit.utils;

public class TUIKitConstants {

    public static final int version = 4;
}

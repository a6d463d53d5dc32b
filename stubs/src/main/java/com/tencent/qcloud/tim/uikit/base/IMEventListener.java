// Stand-in for TUIKit's IMEventListener (customised fork, not served): the IM events TUIKit hands to the app.
package com.tencent.qcloud.tim.uikit.base;

public abstract class IMEventListener {

    /** The signed-in user was signed out of IM because the same account signed in on another device. */
    public void onForceOffline() {
    }
}

// Stand-in for the IM SDK's V2TIMSDKListener: the one event of the SDK's own that the app hears.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {

    /** The signed-in user was signed out because the same user signed in elsewhere. */
    public void onKickedOffline() {
    }
}

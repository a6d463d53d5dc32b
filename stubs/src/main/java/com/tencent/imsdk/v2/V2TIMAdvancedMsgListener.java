// Stand-in for the IM SDK's V2TIMAdvancedMsgListener: told of messages that reach the signed-in user.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {

    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}

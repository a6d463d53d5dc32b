// Stand-in for the IM SDK's V2TIMManager (com.tencent.imsdk.v2): the signed-in user of this process.
package com.tencent.imsdk.v2;

public class V2TIMManager {

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private String loginUser;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return V2TIMMessageManager.INSTANCE;
    }

    /** Signs userID in; messages that waited for this user are delivered now. */
    public void login(String userID) {
        loginUser = userID;
        V2TIMMessageManager.INSTANCE.onLogin(userID);
    }

    public void logout() {
        loginUser = null;
    }

    public String getLoginUser() {
        return loginUser;
    }
}

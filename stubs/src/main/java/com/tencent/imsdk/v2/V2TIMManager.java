// Stand-in for the IM SDK's V2TIMManager (com.tencent.imsdk.v2): the signed-in user of this process.
package com.tencent.imsdk.v2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private String loginUser;
    private final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();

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

    public void addIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.add(listener);
    }

    /** The IM cloud's server API (kick): userID's login here is signed out, as a newer login elsewhere does. */
    public void kick(String userID) {
        if (userID.equals(loginUser)) {
            loginUser = null;
            for (V2TIMSDKListener listener : sdkListeners) {
                listener.onKickedOffline();
            }
        }
    }

    public String getLoginUser() {
        return loginUser;
    }
}

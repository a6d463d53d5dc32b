// Stand-in for the TUICalling demo's ProfileManager (not served): the profile comes from the IM cloud, which knows
// a user by ID only (no profiles are kept) and answers only a signed-in user.
package com.tencent.liteav.login;

import com.tencent.imsdk.v2.V2TIMManager;

public class ProfileManager {

    private static final ProfileManager INSTANCE = new ProfileManager();
    private static final int ERR_SDK_NOT_LOGGED_IN = 6014;

    public static ProfileManager getInstance() {
        return INSTANCE;
    }

    public void getUserInfoByUserId(String userId, GetUserInfoCallback callback) {
        if (V2TIMManager.getInstance().getLoginUser() == null) {
            callback.onFailed(ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        UserModel model = new UserModel();
        model.userId = userId;
        callback.onSuccess(model);
    }

    public interface GetUserInfoCallback {

        void onSuccess(UserModel model);

        void onFailed(int code, String msg);
    }
}

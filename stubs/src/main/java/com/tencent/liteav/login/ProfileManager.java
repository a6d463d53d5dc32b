// Stand-in for the TUICalling demo's ProfileManager (not served): there are no IM profiles here, the
// user is described by its ID.
package com.tencent.liteav.login;

public class ProfileManager {

    private static final ProfileManager INSTANCE = new ProfileManager();

    public static ProfileManager getInstance() {
        return INSTANCE;
    }

    public void getUserInfoByUserId(String userId, GetUserInfoCallback callback) {
        UserModel model = new UserModel();
        model.userId = userId;
        callback.onSuccess(model);
    }

    public interface GetUserInfoCallback {

        void onSuccess(UserModel model);

        void onFailed(int code, String msg);
    }
}

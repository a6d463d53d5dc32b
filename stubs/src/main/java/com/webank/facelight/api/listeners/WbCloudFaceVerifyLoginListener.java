// Stand-in for the not-served WeBank face-verify SDK (com.webank.facelight): called members only.
package com.webank.facelight.api.listeners;

import com.webank.facelight.api.result.WbFaceError;

public interface WbCloudFaceVerifyLoginListener {

    void onLoginSuccess();

    void onLoginFailed(WbFaceError error);
}

// Stand-in for the not-served WeBank face-verify SDK (com.webank.facelight): called members only.
package com.webank.facelight.api;

public class FaceVerifyConfig {

    private static final FaceVerifyConfig INSTANCE = new FaceVerifyConfig();

    private boolean faceBeauty;

    private FaceVerifyConfig() {
    }

    public static FaceVerifyConfig getInstance() {
        return INSTANCE;
    }

    public void enableFaceBeauty(boolean enable) {
        faceBeauty = enable;
    }
}

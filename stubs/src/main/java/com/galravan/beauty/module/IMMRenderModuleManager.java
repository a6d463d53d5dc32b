// Stand-in for the not-served Cosmos beauty API (com.galravan.beauty.*): called members only.
package com.galravan.beauty.module;

import com.core.glcore.cv.MMCVInfo;
import com.galravan.beauty.model.MMRenderFrameParams;
import com.galravan.beauty.module.sticker.DetectRect;

public interface IMMRenderModuleManager {

    interface CVModelStatusListener {
        void onCvModelStatus(boolean ready);
    }

    interface IDetectFaceCallback {
        void onDetectHead(MMCVInfo info);
    }

    interface IDetectGestureCallback {
        void onGestureMiss();

        void onDetectGesture(String type, DetectRect rect);
    }

    void prepare(boolean isCameraMode, CVModelStatusListener listener, IDetectGestureCallback gestureCallback,
                 IDetectFaceCallback faceCallback);

    void release();

    void registerModule(IModule module);

    void unRegisterModule(IModule module);

    void destroyModuleChain();

    int renderFrame(int texture, MMRenderFrameParams params);
}

// Stand-in for the not-served Momo/Cosmos beauty SDK (com.momo.mcamera.mask): no GL here, so the filters
// pass frames through unchanged. Called members only.
package com.momo.mcamera.mask;

import android.content.Context;

import com.core.glcore.cv.FaceDetectInterface;
import com.core.glcore.cv.MMCVInfo;
import com.galravan.beauty.module.sticker.DetectRect;

import project.android.imageprocessing.filter.BasicFilter;

/** The sticker filter: it draws no sticker here, so frames pass through. */
public class StickerAdjustExtFilter extends BasicFilter implements FaceDetectInterface {

    public interface GestureDetectedListener {
        void gestureMiss();

        void onPreGestureAdded(String gestureType);

        void gestureDetected(String gestureType, DetectRect rect);
    }

    public interface FinishListener {
        void onStickerFinish();
    }

    private float bigEye;
    private float thinFace;
    private boolean frontCamera = true;
    private FinishListener finishListener;
    private GestureDetectedListener gestureListener;

    public StickerAdjustExtFilter(Context context) {
    }

    public void setIsUseStickerOptimization(boolean use) {
    }

    public void setScaleWidth(int width) {
        setWidth(width);
    }

    public void setScaleHeight(int height) {
        setHeight(height);
    }

    public void setDefaultCameraDirection(boolean front) {
        frontCamera = front;
    }

    public void switchCamera(boolean front) {
        frontCamera = front;
    }

    public void setFinishListener(FinishListener listener) {
        finishListener = listener;
    }

    public void setGestureDetectedListener(GestureDetectedListener listener) {
        gestureListener = listener;
    }

    public void clearMaskWithModelType(int type) {
    }

    public void releaseSoundPlayer() {
    }

    public void setBigEye(float level) {
        bigEye = level;
    }

    public void setThinFace(float level) {
        thinFace = level;
    }

    public void stopGestureDetect() {
    }

    @Override
    public void setMMCVInfo(MMCVInfo info) {
    }
}

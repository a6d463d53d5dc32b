/*
 * Dialog that carries call-settings state and a listener for setting changes. The only state it
 * exposes is whether the front camera is in use, which starts as true.
 */
package com.zalbevan.miban.mychat.thirdparty.trtc;

import android.app.Dialog;
import android.content.Context;

/**
 * 通话设置（角色、镜像、摄像头、音频等），设置变化回调给 IMoreListener。
 * 页面只读取当前用的是不是前置摄像头，默认前置。
 */
public class TRTCMoreDialog extends Dialog {

    private final IMoreListener mListener;
    private boolean mCameraFront = true;

    public TRTCMoreDialog(Context context, IMoreListener listener) {
        super(context);
        mListener = listener;
    }

    public boolean isCameraFront() {
        return mCameraFront;
    }

    /**
     * Callbacks for each setting, covering role and rotation, fill mode and gravity sensor,
     * mirroring, camera, audio and cloud mixing, plus the link-mic and play-URL buttons.
     */
    public interface IMoreListener {
        void onChangeRole(int role);

        void onVideoRotationChange(boolean isLandscape);

        void onEnableGSensor(boolean enable);

        void onFillModeChange(boolean isFill);

        void onMirrorLocalVideo(int mirrorType);

        void onMirrorRemoteVideo(boolean mirror);

        void onSwitchCamera(boolean frontCamera);

        void onEnableAudioCapture(boolean enable);

        void onEnableAudioVolumeEvaluation(boolean enable);

        void onEnableAudioHandFree(boolean handFree);

        void onEnableCloudMixture(boolean enable);

        void onClickButtonLinkMic();

        void onClickButtonGetPlayUrl();
    }
}

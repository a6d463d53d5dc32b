package com.tencent.liteav.mmBeauty;

import com.tencent.trtc.TRTCCloudListener;

/**
 * 本地视频帧处理回调（GL 线程）：onGLContextCreated、onProcessVideoFrame(src, dst)、onGLContextDestory。
 * 就是 SDK 的 TRTCVideoFrameListener，可直接交给 TRTCCloud.setLocalVideoProcessListener。
 */
public interface TRTCVideoFrameListener extends TRTCCloudListener.TRTCVideoFrameListener {
}

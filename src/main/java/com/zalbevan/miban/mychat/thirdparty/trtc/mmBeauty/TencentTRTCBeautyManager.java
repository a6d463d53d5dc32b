package com.zalbevan.miban.mychat.thirdparty.trtc.mmBeauty;

import android.content.Context;

/**
 * 本地视频帧的美颜处理入口（GL 线程调用）。
 * 美颜引擎还没有接入，所以每一帧原样返回输入纹理，预览不受影响。
 */
public class TencentTRTCBeautyManager {

    public TencentTRTCBeautyManager(Context context) {
    }

    /**
     * @return 输出纹理 id
     */
    public int renderWithTexture(int texture, int width, int height, boolean frontCamera) {
        return texture;
    }

    public void textureDestoryed() {
    }
}

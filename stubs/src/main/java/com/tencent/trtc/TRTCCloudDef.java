// Stand-in for the TRTC SDK's TRTCCloudDef: the constants and types the code uses.
package com.tencent.trtc;

public class TRTCCloudDef {

    public static final int TRTC_APP_SCENE_VIDEOCALL = 0;
    public static final int TRTC_APP_SCENE_AUDIOCALL = 2;

    public static final int TRTC_VIDEO_PIXEL_FORMAT_Texture_2D = 2;
    public static final int TRTC_VIDEO_BUFFER_TYPE_TEXTURE = 3;

    public static class TRTCParams {
        public String userId;
        public int roomId;
    }

    public static class TRTCTexture {
        public int textureId;
    }

    public static class TRTCVideoFrame {
        public TRTCTexture texture;
        public int width;
        public int height;
        public int rotation;
    }
}

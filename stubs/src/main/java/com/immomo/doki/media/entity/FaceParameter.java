// Stand-in for the not-served Momo/Cosmos beauty SDK (com.immomo.*): called members only.
package com.immomo.doki.media.entity;

/** One face's beauty levels and its mesh. */
public class FaceParameter {

    public WarpLevelParams xCameraWarpLevelParams = new WarpLevelParams();
    public float[][] faceArray137;

    public static class WarpLevelParams {
        public float skin_smooth;
    }
}

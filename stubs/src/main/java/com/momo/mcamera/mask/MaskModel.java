// Stand-in for the not-served Momo/Cosmos beauty SDK (com.momo.mcamera.mask): no GL here, so the filters
// pass frames through unchanged. Called members only.
package com.momo.mcamera.mask;

import java.util.List;

/** A sticker's description. */
public class MaskModel {

    public int modelType;
    public int wrapType;
    public List<Distortion> distortionList;

    public static class Distortion {
        public int triggerType;
    }
}

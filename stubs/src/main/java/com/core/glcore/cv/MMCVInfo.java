// Stand-in for the not-served Momo/Cosmos beauty SDK (com.core.glcore): called members only.
package com.core.glcore.cv;

import com.momocv.videoprocessor.FaceAttribute;

import java.util.ArrayList;
import java.util.List;

/** A frame's face-detection result. */
public class MMCVInfo {

    private final List<FaceAttributeInfo> faces = new ArrayList<>();

    /** The face at index, or null when there is none. */
    public FaceAttributeInfo getFaceAttributeInfo(int index) {
        return index < faces.size() ? faces.get(index) : null;
    }

    public static class FaceAttributeInfo {
        public float leftEyeCloseProb;
        public float rightEyeCloseProb;
        public float skinThreshold;
        public float[] warpedLandmarks68;
        public float[] warpedLandmarks96;
        public float[] warpedLandmarks104;
        private FaceAttribute attribute;

        public void setAttribute(FaceAttribute attribute) {
            this.attribute = attribute;
        }
    }
}

// Stand-in for the not-served Momo/Cosmos beauty SDK (com.immomo.*): called members only.
// There is no face detector here, so a frame's face info holds no face and no parameters are made.
package com.immomo.doki.media;

import com.core.glcore.cv.MMCVInfo;
import com.immomo.doki.config.MakeupConfig;
import com.immomo.doki.media.entity.FaceParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewFilterConfigHelper {

    private final List<FaceParameter> faceParameters = new ArrayList<>();

    public void updateMMCVInfo(MMCVInfo info, Map<String, Float> faceWarpConfig, MakeupConfig config) {
        faceParameters.clear();
    }

    public List<FaceParameter> getFaceParameters() {
        return faceParameters;
    }

    public void release() {
        faceParameters.clear();
    }
}

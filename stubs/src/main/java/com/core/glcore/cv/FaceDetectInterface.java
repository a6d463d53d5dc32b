// Stand-in for the not-served Momo/Cosmos beauty SDK (com.core.glcore): called members only.
package com.core.glcore.cv;

public interface FaceDetectInterface {

    void setMMCVInfo(MMCVInfo info);
}

/*
 * A face detector that returns null until modelPaths is set, and after that returns a new MMCVInfo
 * on every call.
 */
package com.mm.beauty.detector

import com.core.glcore.cv.MMCVInfo
import com.galravan.beauty.model.MMRenderFrameParams
import com.mm.beauty.cv.FaceAdjustController

/**
 * 人脸检测：模型加载前不检测，返回 null
 */
class CvFaceDetector : FaceAdjustController {
    @Volatile
    var modelPaths: Array<String>? = null

    fun detect(params: MMRenderFrameParams, rotation: Int, trackFace: Boolean): MMCVInfo? {
        if (modelPaths == null) return null
        return MMCVInfo()
    }
}

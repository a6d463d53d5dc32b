/*
 * Hands downloaded model paths to a CvFaceDetector. A null or empty array leaves the detector as
 * it was, so its detect keeps returning null.
 */
package com.mm.beauty.render

import com.mm.beauty.detector.CvFaceDetector

/**
 * 把下载好的 CV 模型交给人脸检测器
 */
class CvModelLoader {
    val modelNames = arrayOf(
        "mmcv_android_fa_model",
        "mmcv_android_fd_240_small_model",
        "mmcv_android_od_model"
    )

    /**
     * 没有路径时检测器保持未加载
     */
    fun loadModels(paths: Array<String>?, detector: CvFaceDetector) {
        if (paths != null && paths.isNotEmpty()) {
            detector.modelPaths = paths
        }
    }

    /**
     * 每帧开始时调用；模型一经加载就保留，这里没有逐帧状态
     */
    fun reset() {
    }

    /**
     * instance and loader both refer to the same single object.
     */
    companion object {
        val instance = CvModelLoader()
        val loader get() = instance
    }
}

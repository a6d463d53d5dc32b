/*
 * Receives the loaded model paths and loads them into the manager's face detector, then reports
 * success only when the path count equals MODEL_COUNT.
 */
package com.mm.beauty.rendermanager

import com.galravan.beauty.module.IMMRenderModuleManager
import com.mm.beauty.cv.ModelLoadListener
import com.mm.beauty.render.CvModelLoader

class ModelLoadCallback(
    private val manager: RenderModuleManager,
    private val listener: IMMRenderModuleManager.CVModelStatusListener?
) : ModelLoadListener {

    override fun onModelsLoaded(paths: Array<String>?) {
        CvModelLoader.instance.loadModels(paths, manager.cvFaceDetector)
        listener?.onCvModelStatus(paths != null && paths.size == manager.MODEL_COUNT)
    }
}

/*
 * Loads a sticker mask model from a file onto one shared sticker filter and reports the result on
 * the main thread. loadMask parses the file, resets earlier effects, applies the model, and stores
 * on the StickerModule whether the applied model reports a face. It then posts the success
 * callback even when no model could be loaded. clear resets effects first and then releases the
 * filter and the engine helper.
 */
package com.mm.beauty.mask

import com.galravan.beauty.module.sticker.MaskLoadCallback
import com.core.glcore.util.XEEngineHelper
import com.immomo.doki.DokiContextHolder
import com.mm.mmutil.task.MomoMainThreadExecutor
import com.mm.beauty.sticker.FaceExpressionCallback
import com.mm.beauty.sticker.StickerModule
import com.mm.beauty.sticker.StickerUtil
import com.momo.mcamera.mask.MaskModel
import com.momo.mcamera.mask.StickerAdjustExtFilter

import java.io.File

class DefaultMaskController(mStickerAdjustExtFilter: StickerAdjustExtFilter, supportGesgure: Boolean) : MaskController {

    private val filter: StickerAdjustExtFilter = mStickerAdjustExtFilter
    private val supportsGesture: Boolean = supportGesgure

    class MaskLoadSuccessRunnable(private val callback: MaskLoadCallback, private val model: MaskModel?) : Runnable {

        override fun run() {
            callback.onMaskLoadSuccess(model)
        }
    }

    override fun loadMask(faceMaskFilePath: File, callback: MaskLoadCallback, faceExpressionDetectStatusCallBack: FaceExpressionCallback) {
        val model = StickerUtil.loadModel(DokiContextHolder.getAppContext(), faceMaskFilePath)
        model?.let {
            resetEffects()
            // 对滤镜设置贴纸数据
            val modelType = model.modelType
            // Model type 6 is applied with 6 and gestures off; any other type is applied with 0
            // and gestures on only when supported, e.g. type 3 with gesture support gives (0,
            // true).
            val params = StickerUtil.applyModel(model, filter, if (modelType == 6) 6 else 0, it.modelType != 6 && supportsGesture)
            // 有人脸
            (faceExpressionDetectStatusCallBack as StickerModule).hasFace = params[5] > 0
            val extraParam = params[6]
            if (it.wrapType > 0) {
                var triggerWrapMask = false
                val distortionList = it.distortionList
                if (distortionList != null && !distortionList.isEmpty()) {
                    val mask = distortionList[0]
                    // A wrap mask counts as triggered only when the first distortion entry exists
                    // and its triggerType is above zero.
                    triggerWrapMask = mask != null && mask.triggerType > 0
                }
                if (!triggerWrapMask) {
                    // 大眼瘦脸参数，此处未设置到滤镜
                    val bigEyeLevel = params[1]
                    val thinFaceLevel = params[2]
                }
            }
        }
        // Runs whether or not loading worked, so the callback receives null for a file that yields
        // no model.
        MomoMainThreadExecutor.post(MaskLoadSuccessRunnable(callback, model))
    }

    /*
    * 重设效果
    * 加载贴纸前需重设效果
    */
    private fun resetEffects() {
        // Clears masks of both model types, stops sound and gesture detection and zeroes big eye
        // and thin face, so a new model starts from neutral settings.
        filter?.let { filter ->
            filter.clearMaskWithModelType(6)
            filter.clearMaskWithModelType(0)
            filter.releaseSoundPlayer()
            filter.setBigEye(0f)
            filter.setThinFace(0f)
            filter.stopGestureDetect()
        }
    }

    override fun clear() {
        // Effects are reset before the filter is released.
        resetEffects()
        release()
    }

    override fun release() {
        StickerUtil.releaseFilter(filter)
        XEEngineHelper.destroy()
    }
}

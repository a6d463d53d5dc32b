/*
 * Drives per-frame setup of the shared module list: on the first frame it configures each
 * uninitialized StickerModule with the frame size and camera facing, and on every frame it
 * forwards front/back camera changes. Face data enters through two separate calls.
 * updateFaceParameters turns MMCV results into face parameters at most once per call and hands
 * them to each beauty module with a nonzero intensity. applyFaceAttributes copies the first face's
 * eye-close probabilities, skin threshold and landmarks into a FaceAttribute. onModuleAdded only
 * records whether a sticker or beauty module exists and does not reset modulesPrepared.
 */
package com.mm.beauty.render

import com.core.glcore.cv.MMCVInfo
import com.galravan.beauty.model.MMRenderFrameParams
import com.galravan.beauty.model.datamode.CameraDataMode
import com.galravan.beauty.module.IModule
import com.galravan.beauty.module.beauty.IBeautyModule
import com.immomo.doki.config.MakeupConfig
import com.immomo.doki.media.NewFilterConfigHelper
import com.mm.beauty.facefilter.BeautyFilterPipeline
import com.mm.beauty.facefilter.FaceConfigProvider
import com.mm.beauty.sticker.StickerModule
import com.momocv.videoprocessor.FaceAttribute
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 渲染控制器：编排多个 IModule 在每帧参数变化时的初始化和更新。
 */
class RenderController(val modules: CopyOnWriteArrayList<IModule>) {

    /**
     * Set after the first frame's setup; nothing in this class clears it, so modules added later
     * are not configured by onFrameParams.
     */
    @Volatile
    var modulesPrepared: Boolean = false

    /**
     * 是否存在美颜/贴纸模块。
     */
    @Volatile
    var hasBeautyModule: Boolean = false

    var isReady: Boolean = false

    /**
     * Starts as front; a first rear-camera frame sets up stickers with false and then also
     * triggers switchCamera(false).
     */
    private var frontCamera = true

    /**
     * Created on first use and kept for the controller's lifetime, so the same MakeupConfig and
     * helper are passed on every face update.
     */
    private val config by lazy { MakeupConfig() }
    private val filterConfigHelper by lazy { NewFilterConfigHelper() }

    /**
     * 每帧到来时调用：初始化模块、传递帧尺寸、检测摄像头切换。
     */
    fun onFrameParams(renderFrameParams: MMRenderFrameParams) {
        if (!modulesPrepared) {
            // Non-camera sources default to front-facing for sticker setup.
            var isFront = true
            if (renderFrameParams.sourceDataMode is CameraDataMode) {
                isFront = (renderFrameParams.sourceDataMode as CameraDataMode).isFrontCamera
            }
            val width = renderFrameParams.filterWidth
            val height = renderFrameParams.filterHeight
            for (filter in modules) {
                when (filter) {
                    is StickerModule -> {
                        // The initialized flag keeps an already configured module from being set
                        // up twice.
                        if (!filter.initialized) {
                            filter.filter.setIsUseStickerOptimization(true)
                            filter.filter.setScaleWidth(width)
                            filter.filter.setScaleHeight(height)
                            filter.filter.setDefaultCameraDirection(isFront)
                            filter.filter.setFinishListener(com.mm.beauty.sticker.StickerFinishListener)
                            filter.filter.setGestureDetectedListener(StickerModule.StickerGestureListener(filter))
                            filter.initialized = true
                        }
                    }
                }
            }
            modulesPrepared = true
        }

        // Runs on every frame, including the first, and forwards a flip only when the facing
        // differs from the last seen value.
        if (renderFrameParams.sourceDataMode is CameraDataMode) {
            val camera = renderFrameParams.sourceDataMode as CameraDataMode
            if (camera.isFrontCamera != frontCamera) {
                frontCamera = camera.isFrontCamera
                for (filter in modules) {
                    when (filter) {
                        is StickerModule -> {
                            filter.filter.switchCamera(frontCamera)
                        }
                    }
                }
            }
        }
    }

    /**
     * 根据 MMCV 人脸检测结果更新美颜滤镜的人脸参数。
     */
    fun updateFaceParameters(info: MMCVInfo?) {
        // Null info leaves every module's face parameters as they were.
        if (info == null) return
        // Keeps updateMMCVInfo to one run per call; with two active beauty modules, both receive
        // the same computed parameters.
        var faceConfigUpdated = false
        for (filter in modules) {
            when (filter) {
                is IBeautyModule -> {
                    val beautyModule = filter as BeautyFilterPipeline
                    val intensityMap = beautyModule.intensities
                    // A null map, an empty map or one holding only 0F values skips the module, so
                    // inactive beauty modules get no parameters.
                    if (null != intensityMap && intensityMap.values.any { it != 0F }) {
                        if (!faceConfigUpdated) {
                            val faceWarpConfig = FaceConfigProvider.instance.faceWarpConfig()
                            filterConfigHelper.updateMMCVInfo(
                                info,
                                faceWarpConfig,
                                config
                            )
                            faceConfigUpdated = true
                        }
                        beautyModule.setFaceParameters(filterConfigHelper.faceParameters)
                    }
                }
            }
        }
    }

    /**
     * 应用人脸属性到 MMCV 人脸跟踪结果（闭眼检测 + 关键点）。
     */
    fun applyFaceAttributes(info: MMCVInfo?) {
        // Reset runs before the null check, so it happens on every call, even without detection
        // results.
        CvModelLoader.loader.reset()
        if (info == null) return
        // Only face index 0 is used; if it has no attribute info, the call ends here.
        val faceattr = info.getFaceAttributeInfo(0) ?: return
        val attr = FaceAttribute()
        attr.left_eye_close_prob_ = faceattr.leftEyeCloseProb
        attr.right_eye_close_prob_ = faceattr.rightEyeCloseProb
        // Expression is not copied from the detection result; it is always set to -1.
        attr.expression_ = -1
        attr.skin_threshold_ = faceattr.skinThreshold
        attr.warped_landmarks68_ = faceattr.warpedLandmarks68
        attr.warped_landmarks96_ = faceattr.warpedLandmarks96
        attr.warped_landmarks104_ = faceattr.warpedLandmarks104

        // The filled attribute is attached back to the same face attribute info it was read from.
        faceattr.setAttribute(attr)
    }

    /**
     * 模块添加回调：跟踪是否存在美颜/贴纸模块。
     */
    fun onModuleAdded(module: IModule) {
        // This class only ever sets the flag to true and never clears it.
        when (module) {
            is StickerModule -> hasBeautyModule = true
            is IBeautyModule -> hasBeautyModule = true
        }
    }
}

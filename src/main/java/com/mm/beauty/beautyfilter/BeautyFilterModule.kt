/*
 * Wraps the shared beauty filter pipeline as a pluggable beauty module, with a table of
 * recommended value ranges for each beauty type. The table is turned into a lookup map during
 * construction, and setValue uses it only to log values outside the recommended range. setValue
 * then sends each value either to the pipeline filter that owns it or to the skin parameters. When
 * the inner beauty flag is off, newTextureReady skips the pipeline and hands the input texture
 * straight to every downstream target. Adding to and removing from a chain work by casting the
 * given marker to a concrete chain type.
 */
package com.mm.beauty.beautyfilter

import android.util.Log
import com.galravan.beauty.module.beauty.IBeautyModule
import com.galravan.beauty.module.beauty.SimpleBeautyType
import com.mm.beauty.chain.FilterChainModifier
import com.mm.beauty.config.BeautyConfigHolder
import com.mm.beauty.contract.BeautyMarker
import com.mm.beauty.cv.BeautyModuleMarker
import com.mm.beauty.cv.FaceAdjustController
import com.mm.beauty.facefilter.BeautyFilterPipeline
import com.mm.mmutil.app.AppContext
import com.momo.mcamera.mask.FaceDetectSingleLineGroup
import project.android.imageprocessing.input.GLTextureOutputRenderer

/**
 * 美颜滤镜模块
 */
class BeautyFilterModule :
    BeautyFilterPipeline(AppContext.getContext()),
    IBeautyModule, BeautyModuleMarker {

    /**
     * Filled from beautyItems in init; setValue reads it only for the range warning, so a type
     * missing here is applied without any range check.
     */
    val beautyItemMap = HashMap<SimpleBeautyType, BeautyItem>()

    /**
     * Intensity types use 0..1 and contour types use -1..1; if a type appeared twice, the later
     * entry would overwrite the earlier one in beautyItemMap.
     */
    val beautyItems = arrayOf(
        BeautyItem(SimpleBeautyType.RUDDY, 0, 1),          // 红润
        BeautyItem(SimpleBeautyType.SKIN_WHITENING, 0, 1),  // 美白
        BeautyItem(SimpleBeautyType.SKIN_SMOOTH, 0, 1),    // 磨皮
        BeautyItem(SimpleBeautyType.BIG_EYE, 0, 1),        // 大眼
        BeautyItem(SimpleBeautyType.THIN_FACE, 0, 1),      // 瘦脸
        BeautyItem(SimpleBeautyType.FACE_WIDTH, 0, 1),
        BeautyItem(SimpleBeautyType.SHORTEN_FACE, 0, 1),
        BeautyItem(SimpleBeautyType.EYE_HEIGHT, 0, 1),
        BeautyItem(SimpleBeautyType.NASOLABIAL_FOLDS, 0, 1), // 去法令纹
        BeautyItem(SimpleBeautyType.SKIN_SMOOTHING_EYES, 0, 1), // 眼部磨皮

        // 人脸轮廓，范围 -1..1
        BeautyItem(SimpleBeautyType.JAW_SHAPE, -1, 1),         // 下颚骨
        BeautyItem(SimpleBeautyType.CHIN_LENGTH, -1, 1),       // 下巴
        BeautyItem(SimpleBeautyType.FOREHEAD, -1, 1),          // 额头
        BeautyItem(SimpleBeautyType.EYE_TILT, -1, 1),          // 眼睛角度
        BeautyItem(SimpleBeautyType.EYE_DISTANCE, -1, 1),      // 眼距
        BeautyItem(SimpleBeautyType.NOSE_LIFT, -1, 1),
        BeautyItem(SimpleBeautyType.NOSE_SIZE, -1, 1),
        BeautyItem(SimpleBeautyType.NOSE_WIDTH, -1, 1),        // 鼻宽
        BeautyItem(SimpleBeautyType.NOSE_RIDGE_WIDTH, -1, 1),  // 鼻梁宽/细
        BeautyItem(SimpleBeautyType.NOSE_TIP_SIZE, -1, 1),     // 鼻尖
        BeautyItem(SimpleBeautyType.LIP_THICKNESS, -1, 1),     // 唇厚
        BeautyItem(SimpleBeautyType.MOUTH_SIZE, -1, 1),
    )

    /**
     * Bounds are Ints but are compared against Float values in setValue, so the check is against
     * whole-number limits.
     */
    class BeautyItem(
        var type: SimpleBeautyType,
        var minValue: Int,
        var maxValue: Int
    )

    /**
     * Kotlin runs initializers in declaration order, so beautyItems is already built when this
     * loop fills the map.
     */
    init {
        for (beautyItem in beautyItems) {
            beautyItemMap[beautyItem.type] = beautyItem
        }
        // When skinParams is null, the safe call leaves the mode unset.
        skinParams?.mode = 103
    }

    /**
     * A marker that is not a FilterChainModifier makes this cast throw ClassCastException.
     */
    override fun innerChainAdd(filterChainModifyOperator: BeautyMarker) {
        (filterChainModifyOperator as FilterChainModifier).addFilterTo(this)
    }

    /**
     * The marker must be a FaceDetectSingleLineGroup here, otherwise the cast throws.
     */
    override fun innerChainRemove(filterChainModifyOperator: BeautyMarker) {
        (filterChainModifyOperator as FaceDetectSingleLineGroup).removeFilterFromLine(this)
    }

    // 内部美颜关闭时不处理，直接把输入纹理透传给下游
    override fun newTextureReady(texture: Int, source: GLTextureOutputRenderer?, newData: Boolean) {

        // The flag is read on every frame, and a missing flags object counts as false, which
        // selects pass-through.
        val isInnerBeauty = BeautyConfigHolder.config.getFlags()?.getFlag("mm_inner_beau") ?: false
        if (isInnerBeauty) {
            super.newTextureReady(texture, source, newData)
        } else {
            // With a null source nothing is forwarded, so targets receive no texture for that
            // frame.
            if (source != null) {
                // Downstream filters get the input's dimensions because no processing changes the
                // size.
                setWidth(source.width)
                setHeight(source.height)
                // Targets are walked under lockObject, and this module is passed as the source so
                // targets see it as their upstream.
                synchronized(lockObject) {
                    for (target in targets) {
                        target.newTextureReady(texture, this, newData)
                    }
                }
            }
        }
    }

    /**
     * An out-of-range value is only logged and is still applied without clamping; for example,
     * BIG_EYE at 1.5 logs the range (0,1) and 1.5 is still sent on.
     */
    override fun setValue(type: SimpleBeautyType, value: Float) {
        val beautyItem = beautyItemMap[type]
        if (beautyItem != null && (value < beautyItem.minValue || value > beautyItem.maxValue)) {
            Log.e(
                "BeautySdk",
                "${type.type}设置值超出范围:" +
                        "建议范围(${beautyItem.minValue},${beautyItem.maxValue})," +
                        "当前设置值：$value"
            )
        }
        val beautyType = type.type
        // Types the face detector does not support are dropped without any log.
        if (faceDetector.isSupported(beautyType)) {
            when (beautyType) {
                "ruddy" -> { // 红润
                    // The level is written only when the filter exists and toggleFilter returns
                    // true for it and the value; otherwise the assignment is skipped.
                    skinFilter?.takeIf { toggleFilter(it, value) }?.apply {
                        ruddyLevel = value
                    }
                }
                "skin_smooth" -> { // 磨皮
                    lightSkinFilter?.takeIf { toggleFilter(it, value) }?.apply {
                        setSmoothLevel(value)
                    }
                }
                "skin_whitening" -> { // 美白
                    faceShapeFilter?.takeIf { toggleFilter(it, value) }?.apply {
                        whiteningLevel = value
                    }
                }
                "nasolabial_folds" -> { // 去法令纹
                    // The intensities map is ensured first, then the intensity is stored under the
                    // type name, then the shape parameter is written.
                    ensureIntensities()
                    intensities[beautyType] = value
                    updateIntensity(value)
                    faceEffects.shapeParams.nasolabialFolds = value
                }
                "skin_smoothing_eyes" -> { // 眼部磨皮
                    // Same sequence as the nasolabial case, writing to the eye smoothing shape
                    // parameter instead.
                    ensureIntensities()
                    intensities[beautyType] = value
                    updateIntensity(value)
                    faceEffects.shapeParams.eyeSkinSmoothing = value
                }
                else -> {
                    // 其余类型交给人脸参数下发，0 值按 0.01 处理
                    val v = if (value == 0f) 0.01f else value
                    // Only an exact 0f is replaced, so JAW_SHAPE at -0.3 is sent unchanged; when
                    // skinParams is null the value is dropped.
                    skinParams?.changeFaceBeautyValue(beautyType, v)
                }
            }
        }
    }

    fun applyFaceAdjust(cvFaceAdjustController: FaceAdjustController) {

    }
}

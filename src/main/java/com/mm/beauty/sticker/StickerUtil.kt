/*
 * Loads a sticker model from a directory, derives a float parameter array from it, and releases a
 * sticker filter.
 */
package com.mm.beauty.sticker

import android.content.Context
import com.momo.mcamera.mask.MaskModel
import com.momo.mcamera.mask.StickerAdjustExtFilter
import java.io.File

/**
 * 贴纸的加载与应用
 */
object StickerUtil {

    /**
     * 贴纸目录不存在时返回 null
     */
    fun loadModel(context: Context, file: File): MaskModel? {
        // Only existence is checked; an existing directory yields a new MaskModel.
        if (!file.exists()) return null
        return MaskModel()
    }

    /**
     * 返回 [?, 大眼, 瘦脸, ?, ?, 是否需要人脸, 附加参数]
     */
    fun applyModel(model: MaskModel, filter: StickerAdjustExtFilter, modelType: Int, gesture: Boolean): FloatArray {
        // Seven entries, all 0 except index 5. Index 5 is 1 when model.modelType is anything but
        // 6, otherwise 0: modelType 0 gives 1, modelType 6 gives 0.
        val params = FloatArray(7)
        params[5] = if (model.modelType != 6) 1f else 0f
        return params
    }

    fun releaseFilter(filter: StickerAdjustExtFilter) {
        // Clears mask type 6, then type 0, then frees the sound player.
        filter.clearMaskWithModelType(6)
        filter.clearMaskWithModelType(0)
        filter.releaseSoundPlayer()
    }
}

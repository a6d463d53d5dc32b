/*
 * Contract for sticker mask controllers: load a mask file and report through a callback, clear
 * effects, and free resources.
 */
package com.mm.beauty.mask

import com.galravan.beauty.module.sticker.MaskLoadCallback
import com.mm.beauty.sticker.FaceExpressionCallback

import java.io.File

/**
 * 贴纸控制器
 */
interface MaskController {
    fun loadMask(faceMaskFilePath: File, callback: MaskLoadCallback, faceExpressionDetectStatusCallBack: FaceExpressionCallback)
    fun clear()
    fun release()
}

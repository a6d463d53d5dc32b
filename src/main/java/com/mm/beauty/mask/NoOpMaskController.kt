/*
 * Mask controller that ignores every call: loadMask never invokes its callback, and clear and
 * release leave the given filter untouched.
 */
package com.mm.beauty.mask

import com.galravan.beauty.module.sticker.MaskLoadCallback
import com.mm.beauty.sticker.FaceExpressionCallback
import com.momo.mcamera.mask.StickerAdjustExtFilter

import java.io.File

class NoOpMaskController(mStickerAdjustExtFilter: StickerAdjustExtFilter) : MaskController {

    override fun loadMask(faceMaskFilePath: File, callback: MaskLoadCallback, faceExpressionDetectStatusCallBack: FaceExpressionCallback) = Unit

    override fun clear() = Unit

    override fun release() = Unit
}

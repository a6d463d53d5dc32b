/*
 * A single shared sticker-finish listener that does nothing when a sticker finishes.
 */
package com.mm.beauty.sticker

import com.momo.mcamera.mask.StickerAdjustExtFilter

/**
 * 贴纸播放结束
 */
object StickerFinishListener : StickerAdjustExtFilter.FinishListener {
    override fun onStickerFinish() {
    }
}

/*
 * A single-line filter group that appends filters in call order. Both methods lead to the
 * inherited addFilterToLine: one takes a sticker filter, the other a beauty module.
 */
package com.mm.beauty.chain

import com.mm.beauty.beautyfilter.BeautyFilterModule
import com.mm.beauty.contract.BeautyMarker
import com.momo.mcamera.mask.FaceDetectSingleLineGroup
import com.momo.mcamera.mask.StickerAdjustExtFilter

/**
 * 渲染链：模块的滤镜按加入顺序串成一条线
 */
class FilterChainModifier : FaceDetectSingleLineGroup(), BeautyMarker {

    fun addFilter(filter: StickerAdjustExtFilter) {
        addFilterToLine(filter)
    }

    fun addFilterTo(module: BeautyFilterModule) {
        addFilterToLine(module)
    }
}

/*
 * A lookup module that owns one BasicFilter and adds it to, or removes it from, the chain it is
 * given.
 */
package com.mm.beauty.lookup

import com.galravan.beauty.module.lookup.ILookupModule
import com.mm.beauty.chain.FilterChainModifier
import com.mm.beauty.contract.BeautyMarker
import com.momo.mcamera.mask.FaceDetectSingleLineGroup
import project.android.imageprocessing.filter.BasicFilter

/**
 * 滤镜（lookup）模块
 */
class LookupModule : ILookupModule {
    private val filter = BasicFilter()

    /**
     * The marker must be a FilterChainModifier or the cast throws ClassCastException. Removal
     * casts only to its superclass FaceDetectSingleLineGroup, so the same marker works for both
     * calls.
     */
    override fun innerChainAdd(marker: BeautyMarker) {
        (marker as FilterChainModifier).addFilterToLine(filter)
    }

    override fun innerChainRemove(marker: BeautyMarker) {
        (marker as FaceDetectSingleLineGroup).removeFilterFromLine(filter)
    }
}

/*
 * Builds a fixed skin-smoothing graph inside a group filter and resizes its stages on each frame
 * that arrives from outside the group. The frame enters normalFilter and is box-blurred twice.
 * That blur and the original feed highContrastFilter, whose output is blurred twice more. The
 * original and both blur chains feed a normal-mode SkinSmoothFilter, and its result feeds a
 * mask-mode one that is the group's output.
 */
package com.mm.beauty.filter

import com.immomo.doki.filter.beauty.HighContrastFilter
import com.momo.mcamera.mask.NormalFilter
import kotlin.math.min
import project.android.imageprocessing.filter.GroupFilter
import project.android.imageprocessing.filter.processing.BoxBlurFilter
import project.android.imageprocessing.input.GLTextureOutputRenderer

/**
 * 磨皮滤镜组: 传统磨皮后接mask磨皮
 **/
class BeautyGroupFilter : GroupFilter() {

    private val normalFilter = NormalFilter()

    private val boxBlurOne = BoxBlurFilter()
    private val boxBlurTwo = BoxBlurFilter()

    private val highContrastFilter = HighContrastFilter()

    private val boxBlurThree = BoxBlurFilter()
    private val boxBlurFour = BoxBlurFilter()

    @JvmField val skinSmoothFilter = SkinSmoothFilter(SkinSmoothFilter.modeNormal())
    @JvmField val skinSmoothMaskFilter =  SkinSmoothFilter(SkinSmoothFilter.modeMask())
    val shapeParams = ShapeParams()


    override fun newTextureReady(texture: Int, renderer: GLTextureOutputRenderer?, newData: Boolean) {
        // Only frames arriving from outside the group resize the stages; a texture coming from the
        // terminal filter goes straight to the base class.
        if (!terminalFilters.contains(renderer)) {
            if (renderer != null) {
                // 模糊与高反差在缩小的尺寸上计算
                val minWidth = min(renderer.width / 3, 360)
                // Each side is a third of the input, capped at 360 by 480. A 1080 by 1920 frame
                // hits both caps and gives 360 by 480, while 720 by 1280 gives 240 by 426.
                val minHeight = min(renderer.height / 3, 480)
                boxBlurOne.setRenderSize(minWidth, minHeight)
                boxBlurTwo.setRenderSize(minWidth, minHeight)
                boxBlurThree.setRenderSize(minWidth, minHeight)
                boxBlurFour.setRenderSize(minWidth, minHeight)
                highContrastFilter.setRenderSize(minWidth, minHeight)
                skinSmoothFilter.setRenderSize(renderer.width, renderer.height)
                skinSmoothMaskFilter.setRenderSize(renderer.width, renderer.height)
            } else {
                throw NullPointerException()
            }
        }
        super.newTextureReady(texture, renderer, newData)
    }


    init {
        //构建滤镜链
        normalFilter.addTarget(boxBlurOne)
        boxBlurOne.addTarget(boxBlurTwo)

        normalFilter.addTarget(highContrastFilter)
        boxBlurTwo.addTarget(highContrastFilter)

        highContrastFilter.addTarget(boxBlurThree)
        boxBlurThree.addTarget(boxBlurFour)

        // The normal-mode stage takes the original, the twice-blurred frame and the twice-blurred
        // high-contrast result. The mask stage below takes the same two blurs but the normal-mode
        // result in place of the original.
        normalFilter.addTarget(skinSmoothFilter)
        boxBlurTwo.addTarget(skinSmoothFilter)
        boxBlurFour.addTarget(skinSmoothFilter)

        skinSmoothFilter.addTarget(skinSmoothMaskFilter) //传统磨皮 后面 mask磨皮
        boxBlurTwo.addTarget(skinSmoothMaskFilter)
        boxBlurFour.addTarget(skinSmoothMaskFilter)

        skinSmoothMaskFilter.addTarget(this)

        //注册各输入的位置
        highContrastFilter.registerFilterLocation(normalFilter)
        highContrastFilter.registerFilterLocation(boxBlurTwo)

        skinSmoothFilter.registerFilterLocation(normalFilter)
        skinSmoothFilter.registerFilterLocation(boxBlurTwo)
        skinSmoothFilter.registerFilterLocation(boxBlurFour)

        skinSmoothMaskFilter.registerFilterLocation(skinSmoothFilter)
        skinSmoothMaskFilter.registerFilterLocation(boxBlurTwo)
        skinSmoothMaskFilter.registerFilterLocation(boxBlurFour)

        // Only normalFilter receives the group's input and only skinSmoothMaskFilter's output
        // leaves the group.
        registerInitialFilter(normalFilter)
        registerFilter(boxBlurOne)
        registerFilter(boxBlurTwo)
        registerFilter(boxBlurThree)
        registerFilter(boxBlurFour)

        registerFilter(highContrastFilter)

        registerFilter(skinSmoothFilter) //传统磨皮

        registerTerminalFilter(skinSmoothMaskFilter) //mask磨皮
    }

}

/*
 * Drives one frame through a FilterChainModifier and captures its output. The constructor
 * registers this object as the chain's target. render pushes the texture in, and the chain's
 * result comes back through newTextureReady into a single reused Result.
 */
package com.mm.beauty.render

import com.core.glcore.cv.MMCVInfo
import com.galravan.beauty.model.MMRenderFrameParams
import com.mm.beauty.chain.FilterChainModifier
import project.android.imageprocessing.input.GLTextureOutputRenderer
import project.android.imageprocessing.output.GLTextureInputRenderer

/**
 * 把一帧送进渲染链，并接住链的输出纹理
 */
class FilterChainOperator : GLTextureInputRenderer {
    val modifier = FilterChainModifier()
    private val input = GLTextureOutputRenderer()
    private val result = Result()

    /**
     * Without this target, the chain's output would never reach result.
     */
    init {
        modifier.addTarget(this)
    }

    fun render(texture: Int, params: MMRenderFrameParams, info: MMCVInfo?) {
        // Preset to the input, so if the chain does not call back, the result is the unprocessed
        // texture.
        result.texture = texture
        // The source renderer only carries the frame size that the chain reads.
        input.setWidth(params.filterWidth)
        input.setHeight(params.filterHeight)
        modifier.setMMCVInfo(info)
        modifier.newTextureReady(texture, input, true)
    }

    /**
     * Callback from the chain with the processed texture id.
     */
    override fun newTextureReady(texture: Int, source: GLTextureOutputRenderer?, newData: Boolean) {
        result.texture = texture
    }

    /**
     * Returns the same Result object each time; its texture changes on the next render.
     */
    fun getResult(): Result = result

    class Result {
        var texture = 0
    }
}

/*
 * Runs a render module over each camera texture. The input is rotated, its pixels are read back
 * into a byte array, and the texture and bytes go to renderModuleManager. The rendered texture
 * passes through a second rotation filter before it is returned. Filters are built on demand and
 * rebuilt when the size changes. If resources are not ready, no byte buffer exists or no manager
 * is set, the input texture is returned unchanged.
 */
package com.tencent.liteav.mmBeauty

import android.content.Context

import com.galravan.beauty.model.MMRenderFrameParams
import com.galravan.beauty.model.datamode.CommonDataMode
import com.galravan.beautyutils.Empty2Filter
import com.galravan.beautyutils.FaceInfoCreatorPBOFilter
import com.galravan.beautyutils.RotateFilter

class TXV2BeautyManager(context: Context) : TRTCBeautyManager(context.applicationContext, TRTCBeautyManager.cosmosAppid) {

    private var rotateFilter: RotateFilter? = null
    private var revertRotateFilter: RotateFilter? = null

    override fun renderWithTexture(
        texture: Int,
        texWidth: Int,
        texHeight: Int,
        mFrontCamera: Boolean
    ): Int {
        if (resourceReady) {
            // Filters are built on the first ready frame with that frame's size, and rebuilt when
            // the size changes.
            if (rotateFilter != null && (emptyFilter?.width != texWidth || emptyFilter?.height != texHeight)) {
                faceInfoCreatorPBOFilter?.destroy()
                emptyFilter?.destroy()
                rotateFilter?.destory()
                revertRotateFilter?.destory()
                rotateFilter = null
            }
            if (rotateFilter == null) {
                rotateFilter = RotateFilter(4)
                revertRotateFilter = RotateFilter(4)
                faceInfoCreatorPBOFilter = FaceInfoCreatorPBOFilter(texWidth, texHeight)
                emptyFilter = Empty2Filter().also {
                    it.setWidth(texWidth)
                    it.setHeight(texHeight)
                }
            }
            rotateFilter?.rotateTexture(texture, texWidth, texHeight)?.let { rotateTexture ->
                faceInfoCreatorPBOFilter?.newTextureReady(rotateTexture, emptyFilter, true)
                if (faceInfoCreatorPBOFilter?.byteBuffer != null) {
                    // Copies the buffer's remaining bytes into a fresh array, and the get advances
                    // the buffer's position.
                    val rawData = ByteArray(faceInfoCreatorPBOFilter!!.byteBuffer.remaining())
                    faceInfoCreatorPBOFilter!!.byteBuffer[rawData]
                    val dataMode = CommonDataMode().apply {
                        setNeedFlip(mFrontCamera)
                    }
                    renderModuleManager?.let {
                        val inParams =
                            MMRenderFrameParams(dataMode, rawData, texWidth, texHeight, texWidth, texHeight, 4)
                        val renderFrame = it.renderFrame(rotateTexture, inParams)
                        // The rendered texture goes through the second rotation filter, and that
                        // texture id is returned instead of the input.
                        return revertRotateFilter!!.rotateTexture(renderFrame, texWidth, texHeight)
                    }
                }
            }
        }
        return texture
    }

    override fun textureDestoryed() {
        super.textureDestoryed()
        rotateFilter?.destory()
        // With rotateFilter null, the next ready frame rebuilds the filters in renderWithTexture.
        rotateFilter = null
        revertRotateFilter?.destory()
        revertRotateFilter = null
    }
}

/*
 * Sets up the beauty SDK and turns each camera texture into a beautified one. The constructor
 * starts SDK init with authentication and resource callbacks. It then creates and prepares a
 * render module manager, registers a new beauty module with it, and publishes that module in
 * TuikitConfig. renderWithTexture reads the frame's pixels back through a cached reader filter and
 * hands the texture plus bytes to the manager. textureDestoryed releases the manager and filters,
 * after which frames pass through unchanged.
 */
package com.tencent.liteav.mmBeauty

import android.content.Context
import android.util.Log
import com.galravan.beauty.CosmosBeautySDK
import com.galravan.beauty.inter.OnAuthenticationStateListener
import com.galravan.beauty.inter.OnBeautyResourcePreparedListener
import com.galravan.beauty.model.BeautySDKInitConfig
import com.galravan.beauty.model.MMRenderFrameParams
import com.galravan.beauty.model.datamode.CommonDataMode
import com.galravan.beauty.module.IMMRenderModuleManager
import com.galravan.beauty.module.beauty.IBeautyModule
import com.galravan.beautyutils.Empty2Filter
import com.galravan.beautyutils.FaceInfoCreatorPBOFilter
import com.tencent.trtchttp.utils.TuikitConfig

/**
 * 通话画面的美颜：初始化美颜 SDK（鉴权、资源准备），建好渲染引擎和美颜模块。
 * 资源准备好之前每帧原样返回输入纹理。
 */
open class TRTCBeautyManager(context: Context, appId: String) {

    /**
     * Set from the SDK's resource callback to whatever it reports, so a false result also keeps
     * frames unprocessed. It is checked at the start of every frame.
     */
    @Volatile
    var resourceReady = false
    var faceInfoCreatorPBOFilter: FaceInfoCreatorPBOFilter? = null
    var emptyFilter: Empty2Filter? = null
    /**
     * The size the current reader was built for, compared with each frame to detect a size change.
     */
    private var readerWidth = 0
    private var readerHeight = 0
    var renderModuleManager: IMMRenderModuleManager? = null
    val beautyModule: IBeautyModule

    /**
     * The manager is created right after init starts, without waiting for either callback.
     */
    init {
        CosmosBeautySDK.init(
            context,
            BeautySDKInitConfig.Builder(appId).build(),
            OnAuthenticationStateListener { result ->
                if (!result.isSucceed) {
                    Log.e("TRTCBeautyManager", "美颜鉴权失败：${result.code} ${result.msg}")
                }
            },
            OnBeautyResourcePreparedListener { prepared -> resourceReady = prepared }
        )
        renderModuleManager = CosmosBeautySDK.createRenderModuleManager().also {
            it.prepare(true, null, null, null)
        }
        beautyModule = CosmosBeautySDK.createBeautyModule()
        renderModuleManager?.registerModule(beautyModule)
        // Shared through TuikitConfig; constructing another manager overwrites this entry.
        TuikitConfig.iBeautyModule = beautyModule
    }

    open fun renderWithTexture(texture: Int, texWidth: Int, texHeight: Int, mFrontCamera: Boolean): Int {
        val manager = renderModuleManager
        // Pass-through case: before resources are ready, or after textureDestoryed cleared the
        // manager, the input texture id is returned unchanged.
        if (!resourceReady || manager == null) {
            return texture
        }
        // A cached reader built for another size is destroyed with its companion filter so both
        // are rebuilt below. A switch from 720x1280 to 1280x720 rebuilds them, while repeated
        // 720x1280 frames reuse them.
        if (faceInfoCreatorPBOFilter != null && (texWidth != readerWidth || texHeight != readerHeight)) {
            faceInfoCreatorPBOFilter?.destroy()
            faceInfoCreatorPBOFilter = null
            emptyFilter?.destroy()
            emptyFilter = null
        }
        // Builds the reader on first use or after a reset, records its size, and creates a
        // same-sized Empty2Filter that is passed as the texture source.
        val reader = faceInfoCreatorPBOFilter ?: FaceInfoCreatorPBOFilter(texWidth, texHeight).also {
            faceInfoCreatorPBOFilter = it
            readerWidth = texWidth
            readerHeight = texHeight
            emptyFilter = Empty2Filter().apply {
                setWidth(texWidth)
                setHeight(texHeight)
            }
        }
        // Draws the texture through the reader so its byte buffer holds this frame.
        reader.newTextureReady(texture, emptyFilter, true)
        // Copies the bytes that remain in the buffer; the bulk get advances the buffer's position.
        val rawData = ByteArray(reader.byteBuffer.remaining())
        reader.byteBuffer[rawData]
        // Front-camera frames are marked for flipping.
        val mode = CommonDataMode().apply { setNeedFlip(mFrontCamera) }
        // The texture size and the filter size are both the incoming width and height.
        return manager.renderFrame(texture, MMRenderFrameParams(mode, rawData, texWidth, texHeight, texWidth, texHeight, 4))
    }

    /**
     * Releases the chain and the manager, then the filters. After this, renderWithTexture returns
     * its input because the manager is null, whatever resourceReady holds.
     */
    open fun textureDestoryed() {
        renderModuleManager?.destroyModuleChain()
        renderModuleManager?.release()
        renderModuleManager = null
        faceInfoCreatorPBOFilter?.destroy()
        faceInfoCreatorPBOFilter = null
        emptyFilter?.destroy()
        emptyFilter = null
    }

    companion object {
        /**
         * 美颜 SDK 的授权 appid；这里没有授权，鉴权不会通过
         */
        @JvmField
        var cosmosAppid = ""
    }
}

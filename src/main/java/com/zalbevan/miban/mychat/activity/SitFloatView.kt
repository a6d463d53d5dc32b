/*
 * A floating window view that shows the local camera preview through TRTCCloud. It builds its
 * content from a layout file, and the close button and the DrageView mask send their clicks to
 * SitFloatWindow. The view's own methods pass the preview and position-saving calls on to the SDK
 * and the mask.
 */
package com.zalbevan.miban.mychat.activity

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.zalbevan.miban.mychat.R
import com.zalbevan.miban.mychat.thirdparty.trtc.TRTCVideoViewLayout

class SitFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var trtcCloud: TRTCCloud? = null
    private var localVideoView: TXCloudVideoView? = null

    init {
        inflate(context, R.layout.layout_sit_float, this)
        // The shared TRTCCloud instance is stored so that both preview methods act on the same SDK
        // object.
        trtcCloud = TRTCCloud.sharedInstance(context)

        val freeVideoViewLayout = findViewById<TRTCVideoViewLayout>(R.id.float_sitback_mainview)
        localVideoView = freeVideoViewLayout.freeCloudVideoView
        localVideoView?.visibility = VISIBLE

        findViewById<ImageView>(R.id.float_sitback_close).setOnClickListener {
            SitFloatWindow.exit()
        }

        // A tap on the draggable mask, meaning a press under 150 ms, calls back into
        // SitFloatWindow.
        findViewById<DrageView>(R.id.float_sitback_mask).setOnTapListener {
            SitFloatWindow.callActivity()
        }
    }

    /**
     * This saves the dragged position through the mask view, which moves this view's container.
     */
    fun snapshot() {
        findViewById<DrageView>(R.id.float_sitback_mask).snapshot()
    }

    fun startLocalPreview(isCameraFront: Boolean = true) {
        trtcCloud?.startLocalPreview(isCameraFront, localVideoView)
    }

    fun stopLocalPreview() {
        trtcCloud?.stopLocalPreview()
    }
}

/*
 * Abstract RelativeLayout that fixes the playback contract AlphaVideoView implements: listeners,
 * scale type, source path, auto-release, and play, pause and release controls.
 */
package com.zaldanex.allclass.lib_alpha_player

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

abstract class GLVideoView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    abstract fun setOnCompleteListener(listener: () -> Unit)

    abstract fun setOnErrorListener(listener: () -> Unit)

    abstract fun setVideoScaleType(videoScaleType: VideoScaleType)

    /**
     * loopCount defaults to 1, which AlphaVideoView passes to its looping source as a single pass.
     */
    abstract fun setVideoPath(filePath: String, loopCount: Int = 1)

    abstract fun autoRelease(autoRelease: Boolean)

    abstract fun resume()

    abstract fun pause()

    abstract fun release()
}

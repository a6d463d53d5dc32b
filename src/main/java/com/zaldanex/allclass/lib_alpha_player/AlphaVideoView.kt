/*
 * Plays a video file through ExoPlayer into an EPlayerView child that fills this layout.
 * setVideoPath tears down any previous player, builds a looping source and a new player, and
 * attaches a new renderer. The two listeners then size the renderer to half the video's height and
 * handle end and error. releaseInternal is the single teardown path, shared by completion with
 * autoRelease on, errors, release, a new setVideoPath and detaching from the window.
 */
package com.zaldanex.allclass.lib_alpha_player

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoListener

class AlphaVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GLVideoView(context, attrs, defStyleAttr) {

    /**
     * When true, the player and renderer are torn down as soon as playback ends.
     */
    private var autoRelease = true
    private var completeListener: (() -> Unit)? = null
    private var errorListener: (() -> Unit)? = null
    private var videoScaleType: VideoScaleType = VideoScaleType.ScaleToFill

    private var internalPlayer: SimpleExoPlayer? = null
    private var internalRender: EPlayerView? = null

    private val internalListener = object : Player.EventListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                // Teardown runs before the completion callback, so the callback sees a released
                // view and can start another video with setVideoPath.
                Player.STATE_ENDED -> {
                    if (autoRelease) {
                        releaseInternal()
                    }
                    completeListener?.invoke()
                }
            }
        }

        // Errors always release, whatever autoRelease holds.
        override fun onPlayerError(error: ExoPlaybackException) {
            releaseInternal()
            errorListener?.invoke()
        }
    }

    private val videoListener = object : VideoListener {
        override fun onVideoSizeChanged(
            width: Int,
            height: Int,
            unappliedRotationDegrees: Int,
            pixelWidthHeightRatio: Float
        ) {
            // Example: a 720x2560 video is laid out as 720x1280 against this view's own width and
            // height; zero sizes are ignored.
            if (width > 0 && height > 0) {
                internalRender?.run {
                    // the video holds color and alpha stacked vertically, so the shown height is half
                    fitVideoLayout(
                        this,
                        videoScaleType,
                        this@AlphaVideoView.width,
                        this@AlphaVideoView.height,
                        width,
                        height / 2
                    )
                }
            }
        }
    }

    override fun setOnCompleteListener(listener: () -> Unit) {
        this.completeListener = listener
    }

    override fun setOnErrorListener(listener: () -> Unit) {
        this.errorListener = listener
    }

    override fun setVideoScaleType(videoScaleType: VideoScaleType) {
        this.videoScaleType = videoScaleType
    }

    override fun setVideoPath(filePath: String, loopCount: Int) {
        // The existing player and renderer are released first, so each call replaces playback
        // rather than stacking it.
        releaseInternal()
        val dataSourceFactory =
            DefaultDataSourceFactory(context, Util.getUserAgent(context, "alpha-video-view"))

        val videoResource = Uri.parse(filePath)
        // LoopingMediaSource plays the file loopCount times, so STATE_ENDED and the completion
        // callback come only after the last pass.
        val videoSource = LoopingMediaSource(
            ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(videoResource),
            loopCount
        )

        internalPlayer = ExoPlayerFactory.newSimpleInstance(context.applicationContext).apply {
            prepare(videoSource)
            playWhenReady = true
            addListener(internalListener)
            addVideoListener(videoListener)
        }

        // The renderer is bound to the player just created; both are replaced together on the next
        // call.
        internalRender = EPlayerView(context).apply {
            setSimpleExoPlayer(internalPlayer)
        }

        removeAllViews()
        addView(internalRender, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
        // The non-null assertion holds because internalRender was assigned just above.
        internalRender!!.onResume()
    }

    override fun autoRelease(autoRelease: Boolean) {
        this.autoRelease = autoRelease
    }

    /**
     * Only toggles playWhenReady; after any release there is no player, so this and pause do
     * nothing until setVideoPath is called again.
     */
    override fun resume() {
        internalPlayer?.playWhenReady = true
    }

    override fun pause() {
        internalPlayer?.playWhenReady = false
    }

    override fun release() {
        releaseInternal()
    }

    private fun releaseInternal() {
        // Null checks make repeated calls harmless: after the first, both fields are null and
        // nothing runs.
        internalRender?.run { removeAllViews(); onPause() }
        internalRender = null
        internalPlayer?.run {
            removeListener(internalListener)
            removeVideoListener(videoListener)
            stop()
            release()
        }
        internalPlayer = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseInternal()
    }
}

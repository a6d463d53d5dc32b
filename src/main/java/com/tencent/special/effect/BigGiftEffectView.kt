/*
 * Hosts an alpha video view that plays a gift effect file a set number of times and reports
 * through onPlayCallback when playback ends or fails. showEffect shows the root container and
 * starts playback. clean hides the container and drops the current entity.
 */
package com.tencent.special.effect

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.zaldanex.allclass.lib_alpha_player.AlphaVideoView
import com.zaldanex.allclass.lib_alpha_player.VideoScaleType
import com.tencent.qcloud.tim.tuikit.live.R

class BigGiftEffectView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var effectEntity: EffectEntity? = null
    var onPlayCallback: ((playStatus: Int) -> Unit)?=null

    init {
        View.inflate(context, R.layout.layout_biggift_effect, this)
        // Errors and normal completion both report STATUS_END, so the owner moves on to the next
        // queued effect either way.
        findViewById<AlphaVideoView>(R.id.effectVideoView).setVideoScaleType(VideoScaleType.ScaleTopFill)
        findViewById<AlphaVideoView>(R.id.effectVideoView).setOnErrorListener {
            onPlayCallback?.invoke(EffectShowTask.STATUS_END)
        }
        findViewById<AlphaVideoView>(R.id.effectVideoView).setOnCompleteListener {
            onPlayCallback?.invoke(EffectShowTask.STATUS_END)
        }
        // Starts hidden; only showEffect makes the container visible.
        findViewById<ConstraintLayout>(R.id.roomEffectRootView)?.visibility = View.GONE
    }

    fun showEffect(effectEntity: EffectEntity) {
        findViewById<ConstraintLayout>(R.id.roomEffectRootView)?.visibility = View.VISIBLE
        this.effectEntity = effectEntity
        // Play count is at least 1: playTimes 0 gives 1, and playTimes 3 gives 3.
        var times = 1;
        if (effectEntity.playTimes >= 1)
            times = effectEntity.playTimes;
        // A missing resInfo or file path falls back to an empty string, which is passed to the
        // player as is.
        val fileUri = effectEntity.resInfo?.filePath?:""
        findViewById<AlphaVideoView>(R.id.effectVideoView).setVideoPath(fileUri, times);
    }

    fun clean() {
        findViewById<ConstraintLayout>(R.id.roomEffectRootView)?.visibility = View.GONE
        this.effectEntity = null;
    }
}

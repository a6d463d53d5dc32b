/*
 * An Animation that moves a view's real x and y, not just its drawn image, from where it stands to
 * a target over 200 ms, slowing down as it goes; play sets the target and stop clears it.
 */
package com.zalbevan.miban.mychat.activity

import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.Transformation

class DragEdgeAnim(private val animView: View) : Animation() {

    init {
        duration = 200
        interpolator = DecelerateInterpolator()
    }

    private var originX = 0f
    private var originY = 0f
    private var targetX = 0f
    private var targetY = 0f

    fun play(targetX: Float, targetY: Float) {
        this.targetX = targetX
        this.targetY = targetY
        animView.startAnimation(this)
    }

    fun stop() {
        animView.clearAnimation()
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        // The start point is read on the first frame, so the slide begins from wherever a drag
        // left the view.
        if (interpolatedTime == 0f) {
            originX = animView.x
            originY = animView.y
        }
        // With an origin of 100, a target of 15 and an interpolated time of 0.5, x becomes 57.5.
        animView.x = originX + (targetX - originX) * interpolatedTime
        animView.y = originY + (targetY - originY) * interpolatedTime
    }
}

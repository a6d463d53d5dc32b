/*
 * Slides the given view's x and y properties to a target point in 200 ms with deceleration; play
 * starts it on the view and stop cancels it through clearAnimation.
 */
package com.zalbevan.miban.mychat.activity

import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.Transformation

class DragViewEdgeAnim(private val animView: View) : Animation() {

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
        // The origin is taken at interpolated time 0, so each play starts from the view's current
        // spot.
        if (interpolatedTime == 0f) {
            originX = animView.x
            originY = animView.y
        }
        // Linear blend of origin and target, e.g. origin 0, target 200, time 0.25 gives 50.
        animView.x = originX + (targetX - originX) * interpolatedTime
        animView.y = originY + (targetY - originY) * interpolatedTime
    }
}

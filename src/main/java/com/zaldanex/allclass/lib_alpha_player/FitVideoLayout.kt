/*
 * Sets a view's RelativeLayout params for the chosen scale type. The view either stretches to its
 * parent, or takes the container's width with a height that keeps the picture's aspect ratio,
 * pinned to the top and centred horizontally.
 */
package com.zaldanex.allclass.lib_alpha_player

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

/**
 * 按缩放方式设置视频视图在 RelativeLayout 容器（layoutWidth x layoutHeight）里的大小和位置；
 * videoWidth x videoHeight 为要显示的画面尺寸。
 */
fun fitVideoLayout(
    view: View,
    scaleType: VideoScaleType,
    layoutWidth: Int,
    layoutHeight: Int,
    videoWidth: Int,
    videoHeight: Int
) {
    // Any zero or negative size leaves the view's params unchanged, which also rules out division
    // by zero.
    if (layoutWidth <= 0 || layoutHeight <= 0 || videoWidth <= 0 || videoHeight <= 0) {
        return
    }
    val params = when (scaleType) {
        VideoScaleType.ScaleToFill -> RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The height is width × videoHeight / videoWidth, computed in Long to avoid Int overflow
        // and then truncated. For example, 1080 wide with a 720x1280 picture gives 1920.
        VideoScaleType.ScaleTopFill -> RelativeLayout.LayoutParams(
            layoutWidth,
            (layoutWidth.toLong() * videoHeight / videoWidth).toInt()
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
            addRule(RelativeLayout.CENTER_HORIZONTAL)
        }
    }
    view.layoutParams = params
}

/*
 * A BasicFilter that just carries a whitening level, which stays 0 until set.
 */
package com.mm.beauty.beautyfilter

import project.android.imageprocessing.filter.BasicFilter

/**
 * 美白滤镜
 */
class ColorFilterAdjuster : BasicFilter() {
    var whiteningLevel = 0f
}

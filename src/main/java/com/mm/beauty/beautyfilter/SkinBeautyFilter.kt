/*
 * A BasicFilter that just carries a ruddiness level, which stays 0 until set.
 */
package com.mm.beauty.beautyfilter

import project.android.imageprocessing.filter.BasicFilter

/**
 * 红润滤镜
 */
class SkinBeautyFilter : BasicFilter() {
    var ruddyLevel = 0f
}

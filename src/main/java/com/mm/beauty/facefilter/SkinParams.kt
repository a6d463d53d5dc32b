/*
 * A BasicFilter holding a face count and a mode. changeFaceBeautyValue writes each named warp
 * level into the shared FaceConfigProvider map and overwrites any earlier value for that name.
 */
package com.mm.beauty.facefilter

import project.android.imageprocessing.filter.BasicFilter

/**
 * 人脸美颜参数：滤镜链的第一个滤镜，变形参数交给 FaceConfigProvider
 */
class SkinParams : BasicFilter() {
    @JvmField
    var faceMaxCount = 1
    var mode = 0

    fun changeFaceBeautyValue(name: String, value: Float) {
        FaceConfigProvider.instance.warpLevels[name] = value
    }
}

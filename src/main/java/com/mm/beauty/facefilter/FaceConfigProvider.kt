/*
 * One shared instance holds face warp levels by name; faceWarpConfig returns that same live map,
 * not a copy.
 */
package com.mm.beauty.facefilter

/**
 * 人脸变形参数（大眼、瘦脸等），由 SkinParams 写入
 */
class FaceConfigProvider {
    val warpLevels = HashMap<String, Float>()

    fun faceWarpConfig(): Map<String, Float> = warpLevels

    companion object {
        val instance = FaceConfigProvider()
    }
}

/*
 * Reports whether an id is in a fixed five-entry basic list, by exact, case-sensitive string
 * match.
 */
package com.mm.beauty.feature

object BasicFaceSupport: FeatureSupport {
    // 基础美颜支持的功能id
    val supportFeatureArray by lazy {
        arrayOf(
            "ruddy",
            "skin_whitening",
            "big_eye",//大眼
            "thin_face",//小脸
            "skin_smooth",
        )
    }
    override fun isSupported(id: String): Boolean = supportFeatureArray.contains(id)
}

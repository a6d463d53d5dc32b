/*
 * Supports only three skin ids, ruddy, skin_whitening and skin_smooth, matched exactly by string.
 */
package com.mm.beauty.feature

object SkinFeatureSupport: FeatureSupport {
    val supportFeatureArray by lazy {
        arrayOf(
            "ruddy",
            "skin_whitening",
            "skin_smooth"
        )
    }

    override fun isSupported(id: String): Boolean = supportFeatureArray.contains(id)

}

/*
 * Same bit test as FeatureFlags: 6 with 3 shares bit 2, so true.
 */
package com.mm.beauty.render

class RenderFlags {
    fun isEnabled(mask: Int, flag: Int): Boolean = (mask and flag) != 0

    companion object {
        val instance = RenderFlags()
    }
}

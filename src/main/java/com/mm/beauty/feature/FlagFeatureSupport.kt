/*
 * Decides support by consulting the skin, basic and full-face lists for values 1, 2 and 4 that
 * pass FeatureFlags.hasFlag on the mask; any match wins.
 */
package com.mm.beauty.feature

import com.mm.beauty.render.FeatureFlags

class FlagFeatureSupport(private val flags: Int) : FeatureSupport {
    override fun isSupported(id: String): Boolean {
        // Stays false when no checked flag passes, so then no id is supported.
        var support = false
        if (FeatureFlags.hasFlag(flags, 1)) {
            support = support or SkinFeatureSupport.isSupported(id)
        }

        if (FeatureFlags.hasFlag(flags, 2)) {
            support = support or BasicFaceSupport.isSupported(id)
        }

        if (FeatureFlags.hasFlag(flags, 4)) {
            support = support or FullFaceSupport.isSupported(id)
        }
        return support
    }
}

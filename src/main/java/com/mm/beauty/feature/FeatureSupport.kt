/*
 * Contract for deciding whether a beauty feature id is available.
 */
package com.mm.beauty.feature

interface FeatureSupport {
    fun isSupported(id: String): Boolean
}

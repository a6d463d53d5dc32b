/*
 * hasFlag is true when flags and flag share a set bit: 5 with 4 gives 4, so true; 5 with 2 gives
 * 0, so false.
 */
package com.mm.beauty.render

object FeatureFlags {
    fun hasFlag(flags: Int, flag: Int): Boolean = (flags and flag) != 0
}

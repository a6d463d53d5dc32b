/*
 * Converts between dp and px by scaling with the system display density; the Int forms truncate,
 * e.g. 120.toPx at density 2.75 is 330.
 */
package com.zalbevan.miban.mychat.activity

import android.content.res.Resources

val Float.toPx: Float
    get() {
        val metrics = Resources.getSystem().displayMetrics
        return this * metrics.density
    }

val Int.toPx: Int
    get() = this.toFloat().toPx.toInt()

val Float.toDp: Float
    get() {
        val metrics = Resources.getSystem().displayMetrics
        return this / metrics.density
    }

val Int.toDp: Int
    get() = this.toFloat().toDp.toInt()

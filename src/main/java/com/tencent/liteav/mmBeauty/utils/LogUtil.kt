/*
 * Forwards a tag and message unchanged to Android's verbose-level Log.v.
 */
package com.tencent.liteav.mmBeauty.utils

import android.util.Log

object LogUtil {
    fun v(tag: String?, content: String?) {
        Log.v(tag, content)
    }
}

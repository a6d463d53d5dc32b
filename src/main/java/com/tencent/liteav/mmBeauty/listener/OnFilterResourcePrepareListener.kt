/*
 * Declares one no-argument callback, onFilterReady, for implementers to handle.
 */
package com.tencent.liteav.mmBeauty.listener

interface OnFilterResourcePrepareListener {
    fun onFilterReady()
}

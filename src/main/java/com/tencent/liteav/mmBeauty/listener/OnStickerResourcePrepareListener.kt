/*
 * Declares one callback, onStickerReady, which passes a root path string.
 */
package com.tencent.liteav.mmBeauty.listener

interface OnStickerResourcePrepareListener {
    fun onStickerReady(rootPath: String)
}

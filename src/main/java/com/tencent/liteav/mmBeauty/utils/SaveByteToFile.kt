/*
 * Writes the raw bytes of the first eleven calls, back to back, into one file named bytes in the
 * app's files directory, replacing earlier content. The file and stream are opened on the first
 * call only and kept in fields.
 */
package com.tencent.liteav.mmBeauty.utils

import android.content.Context
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * 用于将byte数组数据保存到文件
 */
class SaveByteToFile {
    private var file: File? = null
    private var fileOutputStream: FileOutputStream? = null
    private var frameCount = 0
    fun saveByte(context: Context, frameData: ByteArray) {
        if (file == null) {
            file = File(context.filesDir, "bytes")
            if (!file!!.exists()) {
                try {
                    file?.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            try {
                fileOutputStream = FileOutputStream(file)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        }
        // frameCount runs 0 through 10 here, so eleven frames are written and the eleventh write
        // closes the stream.
        if (frameCount <= 10) {
            try {
                fileOutputStream?.write(frameData)
                if (frameCount == 10) {
                    fileOutputStream?.close()
                    fileOutputStream = null
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // The count keeps rising past 10, so every later call writes nothing.
        frameCount++
    }
}

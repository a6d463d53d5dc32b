package ccom.zalbevan.miban.mychat.trtc.mmBeauty.utils

import android.content.Context
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * Appends the first frames it is given to one file named "bytes" in the app's files directory. The
 * stream stays open across calls until the last of those frames is written.
 */
class SaveByteToFile {
    private var fileOutputStream: FileOutputStream? = null

    private var file: File? = null

    private var frameCount = 0

    fun saveByte(context: Context, frameData: ByteArray) {
        // Set up only on the first call. Opening without append overwrites earlier content. If
        // opening fails the stream stays null and writes are skipped.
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
        // Counts 0 through 10 pass, so eleven frames are written. Later calls only raise the
        // count.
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
        frameCount++
    }
}

/*
 * Downloads a resource into the "effectres" files directory unless a copy with a matching CRC is
 * already there, and returns the outcome paired with the task as an already-completed Single.
 * download checks isResourceReady, then writable external storage, then opens a connection through
 * retry, streams the body into a ".temp" file and renames it to the resource's local name. On
 * either success path it fills filePath and fileName on the task passed in, which is how callers
 * learn where the file is. All the work happens on the calling thread during the call, before the
 * Single exists.
 */
package com.tencent.special.download

import android.os.Environment
import android.util.Log
import com.tencent.qcloud.tim.uikit.TUIKit
import io.reactivex.Single
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

object Downloader {

    /**
     * Pair(true, task) means the file was already valid or was just written; false means storage
     * was not writable, no usable connection was made, or the reported length was zero.
     */
    fun download(downTaskEntity: DownTaskEntity): Single<Pair<Boolean, DownTaskEntity>> {
        if (isResourceReady(downTaskEntity)) {
            Log.d("ResourceManager", "res:${downTaskEntity.res.name} isExist")

            return Single.just(Pair(true, downTaskEntity))
        }

        if (!Environment.getExternalStorageDirectory().canWrite()) {
            Log.d("ResourceManager", "res:${downTaskEntity.res.name} cannot write")
            return Single.just(Pair(false, downTaskEntity))
        }

        // Writing under a ".temp" name keeps a partial download from sitting at the final name
        // that isResourceReady checks.
        val file =
            File(DirectoryUtils.getFilesDirectory(TUIKit.getAppContext(), "effectres"), "${downTaskEntity.res.getLocalFileName()}.temp")

        val url = downTaskEntity.res.url
        // The range "bytes=0-" asks for the whole body from the first byte; a null result means
        // retry rejected the connection or its reply.
        val conn = retry(url, "bytes=0-", false)
        conn?.let {
            val buffer = ByteArray(1024 * 4)
            val lengthTotal: Int = it.contentLength

            // An unknown length (-1) is already rejected inside retry, so this only catches an
            // empty body.
            if (lengthTotal == 0) {
                return Single.just(Pair(false, downTaskEntity))
            }
            // The nested finally blocks close the output, then the input, then disconnect, even
            // when read or write throws; such an exception leaves download rather than becoming a
            // false result.
            try {
            val inputStream = it.inputStream
            try {
            val outputStream = FileOutputStream(file)
            try {

            // Copies 4 KB at a time until read returns -1 at end of stream.
            while (true) {
                val len = inputStream.read(buffer)
                if (len != -1)
                    outputStream.write(buffer, 0, len)
                else {
                    break
                }
            }

            outputStream.flush()
            } finally {
            outputStream.close()
            }
            } finally {
            inputStream.close()
            }
            } finally {
            it.disconnect()
            }

            val destFile = File(DirectoryUtils.getFilesDirectory(TUIKit.getAppContext(), "effectres"), downTaskEntity.res.getLocalFileName())
            // Gives the finished file its final name, for example "42_3" for id 42 and version 3.
            file.renameTo(destFile)
            downTaskEntity.filePath = destFile.absolutePath
            downTaskEntity.fileName = destFile.name
            return Single.just(Pair(true, downTaskEntity))
        }
        return Single.just(Pair(false, downTaskEntity))
    }

    /**
     * A cached file counts only if its CRC matches; a mismatching file is deleted so a fresh
     * download follows, and a match fills filePath and fileName just as a finished download does.
     */
    @JvmStatic
    private fun isResourceReady(downTaskEntity: DownTaskEntity): Boolean {
        val file = File(DirectoryUtils.getFilesDirectory(TUIKit.getAppContext(), "effectres"), downTaskEntity.res.getLocalFileName())
        if (!file.exists()) return false

        val crc = DirectoryUtils.getFileCRCCode(file)
        if (!isCRCMatch(downTaskEntity.res, crc)) {
            DirectoryUtils.delFile(file)
            return false
        }
        downTaskEntity.filePath = file.absolutePath
        downTaskEntity.fileName = file.name
        return true
    }

    /**
     * Accepts the expected CRC exactly or with one extra leading zero, so an expected "1f3"
     * matches a file CRC of "1f3" or "01f3".
     */
    @JvmStatic
    fun isCRCMatch(resEntity: ResEntity, fileCRC: String): Boolean {

        return ((fileCRC == resEntity.crc)
                || fileCRC == "0${resEntity.crc}")
    }

    /**
     * Makes one attempt: opens the URL, sets the Range header, sends the request and hands back
     * the open connection, or null on any failure.
     */
    fun retry(surl: String?, range: String?, fromReTry: Boolean): HttpURLConnection? {
        var conn: HttpURLConnection? = null
        try {
            val url = URL(surl)
            conn = url.openConnection() as HttpURLConnection
            conn.setRequestProperty("RANGE", range);
            // 读取数据
            conn.responseCode
            val contentLength = conn.contentLength
            // Reading responseCode sends the request, so headers and length are known here. Any
            // exception, an error reply (its body is not the file), missing headers or an unknown
            // length yields null.
            if (conn.responseCode >= HttpURLConnection.HTTP_BAD_REQUEST || conn.headerFields == null || contentLength == -1) {

                return null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return conn
    }
}

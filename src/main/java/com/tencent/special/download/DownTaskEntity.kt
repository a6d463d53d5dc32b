package com.tencent.special.download

import android.text.TextUtils

/**
 * 下载任务.
 *
 * @property status 下载状态，参考 [STATUS_NOTDOWN]、[STATUS_DOWNLOADING].
 * @property res 资源描述，参考 [ResEntity].
 * @property fileName 下载到本地的资源文件名字
 * @property filePath 下载到本地的资源文件路径
 */
class DownTaskEntity(
        var res: ResEntity = ResEntity(),
        /**
         * 下载到本地的资源文件名字
         */
        var fileName: String? = null,
        /**
         * 下载到本地的资源文件路径
         */
        var filePath: String? = null) {
    /**
     * 状态
     */
    var status = STATUS_NOTDOWN

    override fun equals(other: Any?): Boolean {

        return if (res == null) {
            false
        } else
            if (other is DownTaskEntity) {
                // Tasks are equal when resource ids match, or when both urls are non-empty and
                // identical.
                when {
                    other.res.id == res.id -> true
                    !other.res.url.isNullOrEmpty() && !res.url.isNullOrEmpty()
                            && TextUtils.equals(other.res.url, res.url) -> true
                    else -> false
                }
            } else {
                // Objects that are not tasks fall back to identity comparison.
                super.equals(other)
            }

    }

    companion object {
        /**
         * 未下载
         */
        const val STATUS_NOTDOWN = 0

        /**
         * 正在下载
         */
        const val STATUS_DOWNLOADING = 1

        @JvmStatic
        fun toDownloadTask(res: ResEntity): DownTaskEntity {
            // Leaves fileName and filePath null and status at STATUS_NOTDOWN.
            return DownTaskEntity(res)
        }
    }

    /**
     * ID和 CRC 都一样，才是未更新
     * @param other 要比较的任务
     * @return if true, 则 资源未更新
     */
    fun isNotUpdated(other: DownTaskEntity): Boolean {
        // Stricter than equals: both id and crc must match, and url is ignored.
        val e = other.res
        return e.id == res.id && e.crc == res.crc
    }
}

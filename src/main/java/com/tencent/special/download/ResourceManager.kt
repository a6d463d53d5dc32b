/*
 * Keeps an in-memory list of download tasks and starts their downloads on the RxJava io scheduler.
 * Lookups wrap a temporary ResEntity in a DownTaskEntity and use the list's indexOf, so matching
 * depends on DownTaskEntity equality. getResourceFile registers unknown resources and can start a
 * download, while downloadResource only downloads entries already in the list. Download callbacks
 * run on an io thread, not the caller's.
 */
package com.tencent.special.download

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

object ResourceManager {

    /**
     * Shared registry that every lookup and download in this object reads; entries are added only
     * by getResourceFile.
     */
    var resourceList = mutableListOf<DownTaskEntity>()

    private var lastUpdateTime: Long = 0

    @JvmStatic
    fun getResource(resId: Long): DownTaskEntity? {
        val tmpEntity = DownTaskEntity(ResEntity(resId))
        val index = resourceList.indexOf(tmpEntity)
        if (index >= 0) {
            return resourceList[index]
        }

        return null
    }

    /**
     * A null or empty URL returns null at once; otherwise the probe carries only the URL, with id
     * 0.
     */
    @JvmStatic
    fun getResource(resUrl: String?): DownTaskEntity? {
        if (resUrl.isNullOrEmpty()) return null

        val entity = DownTaskEntity(ResEntity(resUrl))
        val index = resourceList.indexOf(entity)
        return if (index >= 0) {
            resourceList[index]
        } else {
            null
        }
    }

    /**
     * Returns the stored path, or "" when there is none yet; with down set, a download starts, and
     * its result shows up later only through the entry's filePath.
     */
    @JvmStatic
    fun getResourceFile(resId: Long, resUrl: String?, down: Boolean = false): String {
        val entity = DownTaskEntity(ResEntity(resId, resUrl))
        val index = resourceList.indexOf(entity)
        var iIndex = index
        if (index < 0) {

            // An unregistered id of 0 becomes the current time in milliseconds, so the new entry
            // gets a nonzero id.
            if (entity.res.id == 0L) {
                entity.res.id = System.currentTimeMillis()
            }
            resourceList.add(entity)
            iIndex = resourceList.size - 1
        }
        val filePath = if (iIndex >= 0) resourceList[iIndex].filePath ?: "" else ""
        if (filePath.isEmpty() && down) {
            startDownload(iIndex, null)
        }

        return filePath
    }

    /**
     * An unregistered id gets an immediate false callback on the caller's thread, carrying the
     * temporary task.
     */
    @JvmStatic
    fun downloadResource(
        resId: Long,
        callbackBlock: ((Pair<Boolean, DownTaskEntity>) -> Any)? = null
    ) {

        val entity = DownTaskEntity(ResEntity(resId))
        val index = resourceList.indexOf(entity)
        if (index < 0) {
            callbackBlock?.let { it(Pair(false, entity)) }
            return
        }

        startDownload(index, callbackBlock)
    }

    /**
     * Same as the id variant, but the lookup probe carries only the URL.
     */
    @JvmStatic
    fun downloadResource(
        resUrl: String?,
        callbackBlock: ((Pair<Boolean, DownTaskEntity>) -> Any)? = null
    ) {

        val entity = DownTaskEntity(ResEntity(resUrl))
        val index = resourceList.indexOf(entity)
        if (index < 0) {
            callbackBlock?.let { it(Pair(false, entity)) }
            return
        }

        startDownload(index, callbackBlock)
    }

    /**
     * Marks the task as downloading, then runs the download on an io thread. The status goes back
     * to STATUS_NOTDOWN whether the download succeeded or failed, before the callback runs.
     */
    private fun startDownload(index: Int, callbackBlock: ((Pair<Boolean, DownTaskEntity>) -> Any)?) {
        val downTaskEntity = resourceList[index]
        downTaskEntity.status = DownTaskEntity.STATUS_DOWNLOADING
        Single.just(downTaskEntity)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe(object : SingleObserver<DownTaskEntity> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onSuccess(s: DownTaskEntity) {
                    // The network transfer happens inside this call; blockingGet only unwraps the
                    // already-completed result.
                    val result = Downloader.download(s).blockingGet()
                    s.status = DownTaskEntity.STATUS_NOTDOWN
                    callbackBlock?.let { it(result) }
                }

                override fun onError(e: Throwable) {

                }
            })
    }

    @JvmStatic
    fun clean() {
    }
}

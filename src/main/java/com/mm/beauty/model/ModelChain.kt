/*
 * Groups the listeners that wait on one model load. The first addListener returns false, and its
 * caller starts the load; later calls before finish return true and only wait. finish gives the
 * same paths to every waiting listener and resets, so the next addListener starts a fresh load.
 */
package com.mm.beauty.model

import com.mm.beauty.cv.ModelLoadListener

/**
 * 等待同一次模型加载的回调。addListener 返回 true 表示已有加载在进行
 */
class ModelChain {
    private val listeners = ArrayList<ModelLoadListener>()
    private var loading = false

    /**
     * Example: adding A returns false and adding B returns true; finish(paths) then calls A and B
     * in the order they were added.
     */
    @Synchronized
    fun addListener(listener: ModelLoadListener): Boolean {
        listeners.add(listener)
        val pending = loading
        loading = true
        return pending
    }

    fun finish(paths: Array<String>?) {
        val waiting: List<ModelLoadListener>
        // The snapshot and reset happen under the lock, but the listeners run outside it. A slow
        // listener therefore does not block other threads in addListener, and a listener added
        // during the callbacks belongs to the next load.
        synchronized(this) {
            waiting = ArrayList(listeners)
            listeners.clear()
            loading = false
        }
        for (listener in waiting) {
            listener.onModelsLoaded(paths)
        }
    }
}

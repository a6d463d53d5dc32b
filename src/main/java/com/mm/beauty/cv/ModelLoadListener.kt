/*
 * Callback for a finished model load; paths is null when the load failed.
 */
package com.mm.beauty.cv

interface ModelLoadListener {
    fun onModelsLoaded(paths: Array<String>?)
}

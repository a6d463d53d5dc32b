/*
 * Passes the download manager's result into ModelChain. Success passes the paths, failure passes
 * null, and either way every waiting listener is released.
 */
package com.mm.beauty.model

import com.immomo.resdownloader.manager.ModelResourceManager
import com.mm.beauty.rendermanager.ModelLoadCallback

/**
 * 模型下载结果，交给等待的回调；失败时路径为 null
 */
class ModelResourceCallback(private val chain: ModelChain, private val callback: ModelLoadCallback) :
    ModelResourceManager.LoadCallback {

    override fun onSuccess(paths: Array<String>?) {
        chain.finish(paths)
    }

    override fun onFailed(message: String?) {
        chain.finish(null)
    }
}

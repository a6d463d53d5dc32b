/*
 * Receives the CVCenter initialization result and only logs an error when it fails; success does
 * nothing.
 */
package com.galravan.beauty

import android.util.Log
import com.immomo.cvcenter.CVCenter

/**
 * CVCenter 初始化结果回调，失败时只记日志
 */
class CvInitCallback : CVCenter.InitListener {
    override fun onInit(success: Boolean) {
        if (!success) {
            Log.e("BeautySdk", "CVCenter 初始化失败")
        }
    }
}

/*
 * Records a successful detector preparation in ResourceState, then forwards the result to the
 * optional listener. A failure leaves the state as it was.
 */
package com.mm.beauty.core

import com.galravan.beauty.inter.OnBeautyResourcePreparedListener
import com.immomo.cvcenter.CVCenter

/**
 * 检测器资源准备结果：成功时记下状态，再转给调用方
 */
class DetectorPrepareCallback(private val listener: OnBeautyResourcePreparedListener?) : CVCenter.PrepareListener {
    override fun onPrepared(success: Boolean) {
        if (success) {
            ResourceState.prepared = true
        }
        listener?.onResult(success)
    }
}

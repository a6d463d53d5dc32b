/*
 * Owns one sticker filter and sends mask loads and clears through a controller onto a background
 * thread. init configures the filter once. innerChainAdd starts the thread and adds the filter to
 * the chain, so addMaskModel and clear are dropped before that and after innerChainRemove. Gesture
 * events from the filter are forwarded to gestureCallback. hasFace is written by the controller on
 * the worker thread, which is why it is volatile.
 */
package com.mm.beauty.sticker

import android.os.Handler
import android.os.HandlerThread

import com.galravan.beauty.module.IMMRenderModuleManager
import com.galravan.beauty.module.sticker.DetectRect
import com.galravan.beauty.module.sticker.IStickerModule
import com.galravan.beauty.module.sticker.MaskLoadCallback
import com.immomo.doki.DokiContextHolder
import com.mm.beauty.contract.BeautyMarker
import com.mm.beauty.chain.FilterChainModifier
import com.mm.beauty.mask.MaskControllerFactory
import com.momo.mcamera.mask.FaceDetectSingleLineGroup
import com.momo.mcamera.mask.StickerAdjustExtFilter

import java.io.File

class StickerModule : IStickerModule, FaceExpressionCallback {

    val filter: StickerAdjustExtFilter by lazy { FilterFactory.invoke() }
    /**
     * Reading filter here creates it during construction, and the controller works on this same
     * instance.
     */
    private val maskController = MaskControllerFactory.createController(filter)

    var initialized = false
    private var handlerThread: HandlerThread? = null
    private var handler: Handler? = null
    var gestureCallback: IMMRenderModuleManager.IDetectGestureCallback? = null

    private object FilterFactory : () -> StickerAdjustExtFilter {
        override fun invoke() = StickerAdjustExtFilter(DokiContextHolder.getAppContext())
    }

    class StickerGestureListener(private val module: StickerModule) : StickerAdjustExtFilter.GestureDetectedListener {

        override fun gestureMiss() {
            module.gestureCallback?.onGestureMiss()
        }

        override fun onPreGestureAdded(gestureType: String?) {
        }

        override fun gestureDetected(gestureType: String, rect: DetectRect) {
            module.gestureCallback?.onDetectGesture(gestureType, rect)
        }
    }

    @Volatile
    var hasFace: Boolean = false

    override fun init(width: Int, height: Int, isFrontCamera: Boolean) {
        // Later calls are ignored, so a new size or camera direction after the first init is not
        // applied.
        if (initialized) return
        filter.setIsUseStickerOptimization(true)
        filter.setScaleWidth(width)
        filter.setScaleHeight(height)
        filter.setDefaultCameraDirection(isFrontCamera)
        filter.setFinishListener(StickerFinishListener)
        filter.setGestureDetectedListener(StickerGestureListener(this))
        initialized = true
    }

    override fun innerChainAdd(filterChainModifyOperator: BeautyMarker) {
        // Stops any earlier thread so repeated adds keep only one MaskThread.
        releaseHandlerThread()
        handlerThread = HandlerThread("MaskThread")
        handlerThread!!.start()
        handler = Handler(handlerThread!!.looper)

        //将滤镜加入处理链中
        (filterChainModifyOperator as FilterChainModifier).addFilter(filter)
    }

    override fun innerChainRemove(filterChainModifyOperator: BeautyMarker) {
        (filterChainModifyOperator as FaceDetectSingleLineGroup).removeFilterFromLine(filter)
        // The filter is released before the thread quits, and quit drops any load or clear still
        // queued.
        maskController.release()
        releaseHandlerThread()
    }

    private fun releaseHandlerThread() {
        handler = null
        handlerThread?.quit()
        handlerThread = null
    }

    override fun addMaskModel(faceMaskFilePath: File, callback: MaskLoadCallback) {
        // Runs on MaskThread; while no handler exists the callback is never called.
        handler?.post { maskController.loadMask(faceMaskFilePath, callback, this) }
    }

    override fun clear() {
        handler?.post { maskController.clear() }
    }
}

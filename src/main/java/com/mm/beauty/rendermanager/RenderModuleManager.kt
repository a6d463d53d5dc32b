/*
 * Owns the render-side setup: CV model loading, the orientation sensor, and the list of registered
 * modules together with their filter chain. The expected order is prepare, then module
 * registration, then renderFrame on one render thread, then destroyModuleChain on that same
 * thread, and finally release. renderFrame records the render thread's ID and destroyModuleChain
 * checks it. Each frame runs through detectCvInfo, then the RenderController (moduleCheck), then
 * the filter chain, and the chain's result texture is returned. The modules list is shared with
 * moduleCheck, which also holds the flags that decide whether face detection runs.
 */
package com.mm.beauty.rendermanager

import android.hardware.SensorManager
import android.text.TextUtils
import android.util.Log
import com.core.glcore.cv.MMCVInfo
import com.galravan.beauty.CosmosBeautySDK
import com.galravan.beauty.model.MMRenderFrameParams
import com.galravan.beauty.module.IMMRenderModuleManager
import com.galravan.beauty.module.IModule
import com.galravan.beauty.module.beauty.IBeautyModule
import com.immomo.resdownloader.manager.ModelResourceManager
import com.mm.beauty.beautyfilter.BeautyFilterModule
import com.mm.beauty.config.BeautyConfigHolder
import com.mm.beauty.cv.BeautyModuleMarker
import com.mm.beauty.detector.CvFaceDetector
import com.mm.beauty.logging.BeautyLogger
import com.mm.beauty.logging.BeautyReporter
import com.mm.beauty.model.ModelChain
import com.mm.beauty.model.ModelResourceCallback
import com.mm.beauty.orientation.OrientationSensor
import com.mm.beauty.orientation.RotationAngle
import com.mm.beauty.render.CvModelLoader
import com.mm.beauty.render.FilterChainOperator
import com.mm.beauty.render.RenderController
import com.mm.beauty.sticker.StickerModule
import com.mm.mmutil.app.AppContext
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

class RenderModuleManager : IMMRenderModuleManager {
    /**
     * ModelLoadCallback and the direct loading path both load models into this detector, and
     * detectCvInfo uses it on every frame.
     */
    val cvFaceDetector = CvFaceDetector()
    private val filterChainOperator: FilterChainOperator by lazy {
        return@lazy FilterChainOperator()
    }
    /**
     * Only used when the CV center is not needed; the order of these names sets the slot order in
     * the paths passed to the loader.
     */
    private val cvModelNames = arrayOf(
        "mmcv_android_fa_model",
        "mmcv_android_fd_240_small_model",
        "mmcv_android_od_model"
    )
    private val modelChain = ModelChain()
    /**
     * Defaults to true, so calling release before prepare still takes the camera-mode sensor
     * shutdown path.
     */
    private var cameraMode = true
    /**
     * Created once in prepare; it receives sensor callbacks, and detectCvInfo reads its
     * displayRotation.
     */
    private var cameraState: RotationAngle? = null
    /**
     * Copy-on-write lets render-thread reads such as any {} run while register and unregister
     * change the list.
     */
    private val modules: CopyOnWriteArrayList<IModule> by lazy {
        return@lazy CopyOnWriteArrayList<IModule>()
    }
    /**
     * moduleCheck is given this same list instance, so it sees every registration.
     */
    private val moduleCheck: RenderController by lazy { RenderController(modules) }
    private var detectFaceCallback: IMMRenderModuleManager.IDetectFaceCallback? = null
    private var detectGestureCallback: IMMRenderModuleManager.IDetectGestureCallback? = null
    /**
     * Taken from CvModelLoader's names rather than cvModelNames; both loading paths compare
     * against this count.
     */
    val MODEL_COUNT by lazy {
        return@lazy CvModelLoader.instance.modelNames.size
    }

    // 渲染线程 ID，0 表示尚未渲染
    private var renderThreadId = 0L

    init {
        // The startup event with logType 1 is logged only while BeautyLogger reports nothing
        // logged yet.
        if (!BeautyLogger.isLogged()) {
            val json = JSONObject()
            json.put("logType", 1)
            BeautyLogger.logEvent(json)
        }
    }

    /**
     * Calling prepare again replaces all three callbacks, but an existing cameraState and sensor
     * registration are kept.
     */
    override fun prepare(
        isCameraMode: Boolean,
        onCVModelStatusListener: IMMRenderModuleManager.CVModelStatusListener?,
        deteGestureCallback: IMMRenderModuleManager.IDetectGestureCallback?,
        detectFaceCallback: IMMRenderModuleManager.IDetectFaceCallback?
    ) {
        this.cameraMode = isCameraMode
        this.detectGestureCallback = deteGestureCallback
        this.detectFaceCallback = detectFaceCallback
        if (CosmosBeautySDK.initConfig.needCvCenter()) {
            val callback = ModelLoadCallback(this, onCVModelStatusListener)
            // A new resource load for every CvModelLoader name starts only when addListener
            // returns false; otherwise nothing is loaded here.
            if (!modelChain.addListener(callback)) {

                val manager = ModelResourceManager.getInstance()
                manager.loadSource(
                    ModelResourceCallback(modelChain, callback),
                    *CvModelLoader.instance.modelNames
                )
            }

        } else {
            // The array is sized by the map's size and filled in cvModelNames order, skipping
            // empty paths; cvModelPath being null throws here. For example, three entries with one
            // empty path give count 2, and false is reported.
            val paths = Array(CosmosBeautySDK.initConfig.cvModelPath!!.size) { "" }
            var count = 0
            for (modelName in cvModelNames) {
                val path: String? = CosmosBeautySDK.initConfig.cvModelPath!![modelName]
                if (!TextUtils.isEmpty(path)) {
                    paths[count++] = path!!
                }
            }
            // Requires every slot to be filled and the array length, which equals the map size,
            // to match MODEL_COUNT.
            if (count == MODEL_COUNT && paths.size == MODEL_COUNT) {
                // Here success is reported before loadModels runs, which is the reverse of
                // ModelLoadCallback's order.
                onCVModelStatusListener?.onCvModelStatus(true)
                CvModelLoader.instance.loadModels(paths, cvFaceDetector)
            } else {
                onCVModelStatusListener?.onCvModelStatus(false)
            }
        }

        // The null check keeps sensor setup to once per manager.
        if (isCameraMode && cameraState == null) {
            cameraState = RotationAngle()
            val screenOrientationManager = OrientationSensor.getInstance(AppContext.getContext())
            // cameraState becomes the sensor callback only when both the sensor and its manager
            // exist.
            if (screenOrientationManager.rotationSensor != null && screenOrientationManager.sensorManager != null) {
                screenOrientationManager.callback = cameraState
            }
            // The listening flag lives on the shared sensor instance, so a second manager does not
            // register the listener again.
            if (!screenOrientationManager.listening) {
                val sensor = screenOrientationManager.rotationSensor
                if (sensor != null) {
                    val sensorManager = screenOrientationManager.sensorManager
                    if (sensorManager != null) {
                        screenOrientationManager.listening = true
                        sensorManager.registerListener(
                            screenOrientationManager.listener,
                            sensor,
                            SensorManager.SENSOR_DELAY_UI
                        )
                    }
                }
            }
        }
    }

    override fun release() {
        // Only the camera-mode setup is torn down; a manager prepared with isCameraMode false
        // leaves the sensor alone.
        if (cameraMode) {
            val screenOrientationManager = OrientationSensor.getInstance(AppContext.getContext())
            if (screenOrientationManager.listening) {
                screenOrientationManager.stopListening()
            }
            OrientationSensor.instance?.release()
        }
        if (BeautyConfigHolder.config.getDefaults().getFlag(null) as Boolean) {
            BeautyReporter.flush()
        }
    }

    /**
     * This method, unRegisterModule and destroyModuleChain all synchronize on this manager.
     */
    @Synchronized
    override fun registerModule(module: IModule) {
        // A module that is already registered is ignored entirely.
        if (!modules.contains(module)) {
            // Any BeautyModuleMarker is cast to BeautyFilterModule, so another implementer of the
            // marker would throw.
            if (module is BeautyModuleMarker) {
                (module as BeautyFilterModule).applyFaceAdjust(cvFaceDetector)
            }
            // The module joins the filter chain before it is added to the list.
            module.innerChainAdd(filterChainOperator.modifier)
            modules.add(module)
            when (module) {
                is StickerModule -> {
                    // For stickers, modulesPrepared is reset and the gesture callback from the
                    // last prepare is passed on, which is null if prepare has not run.
                    moduleCheck.modulesPrepared = false
                    // 把手势回调交给贴纸模块
                    module.gestureCallback = detectGestureCallback
                }
            }
            moduleCheck.onModuleAdded(module)
        }
    }

    /**
     * @see #registerModule(IModule)
     */
    @Synchronized
    override fun unRegisterModule(module: IModule) {
        if (modules.contains(module)) {
            // Removal mirrors registration: the module leaves the chain first, then the list.
            module.innerChainRemove(filterChainOperator.modifier)
            modules.remove(module)
            moduleCheck.onModuleAdded(module)
        }
    }

    /**
     * 在渲染线程销毁模块
     */
    @Synchronized
    override fun destroyModuleChain() {
        // The thread check applies only after a frame has rendered; before that, any thread may
        // destroy the chain.
        if (renderThreadId != 0L) {
            if (Thread.currentThread().id != renderThreadId) {
                BeautyLogger.log(
                    -1004,
                    "未在渲染线程调用 destroyModuleChain"
                )
                // On a wrong thread the chain is not destroyed and renderThreadId is kept.
                throw IllegalThreadStateException("需要在渲染线程调用！")
            }
        }

        // Resetting the ID lets the next renderFrame adopt any thread without a mismatch log.
        renderThreadId = 0L
        filterChainOperator.modifier.destroy()
    }

    override fun renderFrame(inputTexture: Int, renderFrameParams: MMRenderFrameParams): Int {
        var finalTex = inputTexture
        val isInnerBeauty =
            BeautyConfigHolder.config.getFlags()?.getFlag("mm_inner_beau") ?: false
        // With the flag off, the input texture is returned and no detection or rendering happens.
        if (!isInnerBeauty) {
            return finalTex
        } else {
            // A thread change is only logged; the new thread's ID then replaces the stored one.
            if (renderThreadId != 0L && (renderThreadId != Thread.currentThread().id)) {
                Log.e("beauty-render", "和上一次渲染线程 ID 不一致，请检查逻辑")
            }
            renderThreadId = Thread.currentThread().id
            try {

                // Detection runs first so that face attributes and rendering use this frame's
                // results.
                val infos = detectCvInfo(renderFrameParams)
                moduleCheck.onFrameParams(renderFrameParams)
                moduleCheck.applyFaceAttributes(infos)
                filterChainOperator.render(inputTexture, renderFrameParams, infos)
            } catch (e: Throwable) {
                e.printStackTrace()
                BeautyLogger.log(
                    -1005,
                    e.message
                )
                // Any Throwable is logged and the untouched input texture is returned.
                return finalTex
            }
            finalTex = filterChainOperator.getResult().texture
            return finalTex
        }
    }

    /**
     * get [MMCVInfo],only if exists [StickerModule] or [IBeautyModule]
     */
    private fun detectCvInfo(params: MMRenderFrameParams): MMCVInfo? {
        // Rotation stays 0 outside camera mode or before cameraState exists.
        var rotation = 0
        val state = cameraState
        if (cameraMode && state != null) {
            rotation = state.displayRotation.toInt()
        }
        var result: MMCVInfo? = null
        // The flag acts as a one-shot trigger: it is cleared here, and isReady is recomputed from
        // whether any sticker or beauty module is registered.
        if (moduleCheck.hasBeautyModule) {
            moduleCheck.hasBeautyModule = false
            moduleCheck.isReady = moduleCheck.modules.any {
                it is StickerModule || it is IBeautyModule
            }
        }
        // When not ready, detection is skipped and null infos reach the chain.
        if (moduleCheck.isReady) {
            val hasTrackedFaceSticker =
                moduleCheck.modules.any { it is StickerModule && it.hasFace }
            result = cvFaceDetector.detect(params, rotation, hasTrackedFaceSticker)
            // The face callback fires only for a non-null result.
            if (result != null) {
                detectFaceCallback?.onDetectHead(result)
            }
            // Face parameters are updated even when detection returned null.
            moduleCheck.updateFaceParameters(result)

        }
        return result
    }
}

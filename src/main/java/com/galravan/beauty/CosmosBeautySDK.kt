/*
 * Single entry point that sets up the beauty SDK and hands out its modules. init stores a
 * normalized copy of the caller's config in initConfig and starts authentication on a background
 * task. When the config needs CVCenter, init initializes it and prepares detector resources;
 * otherwise it reports resources ready at once. Authentication results flow through
 * AuthListenerWrapper into authResult, which authorizationStatus returns, and logging is switched
 * with openLogcat and closeLogcat.
 */
package com.galravan.beauty

import android.content.Context
import android.content.pm.PackageManager
import com.galravan.beauty.inter.OnAuthenticationStateListener
import com.galravan.beauty.inter.OnBeautyResourcePreparedListener
import com.galravan.beauty.model.AuthResult
import com.galravan.beauty.model.BeautySDKInitConfig
import com.galravan.beauty.module.IMMRenderModuleManager
import com.galravan.beauty.module.beauty.IBeautyModule
import com.galravan.beauty.module.lookup.ILookupModule
import com.galravan.beauty.module.sticker.IStickerModule
import com.galravan.mdlog.MDLog
import com.galravan.mdlog.XLogImpl
import com.immomo.cvcenter.CVCenter
import com.immomo.doki.DokiContextHolder
import com.mm.beauty.core.AuthRequestTask
import com.mm.beauty.core.DetectorPrepareCallback
import com.mm.beauty.core.ResourceState
import com.mm.beauty.beautyfilter.BeautyFilterModule
import com.mm.beauty.lookup.LookupModule
import com.mm.beauty.rendermanager.RenderModuleManager
import com.mm.beauty.sticker.StickerModule
import com.mm.mmutil.NetUtils
import com.mm.mmutil.app.AppContext
import com.mm.mmutil.task.ThreadUtils
import com.mm.mmutil.toast.Toaster

/**
 * 入口类，提供sdk初始化、创建对象、参数设置、单例获取、鉴权状态查询等功能
 */

object CosmosBeautySDK {

    /**
     * 客户端初始化SDK相关配置参数
     */
    lateinit var initConfig: BeautySDKInitConfig

    /**
     * Stays null until the first authentication result arrives, including the immediate no-network
     * failure; it is set by AuthListenerWrapper.
     */
    var authResult: AuthResult? = null

    /**
     * 关闭sdk日志打印
     */
    fun closeLogcat() {
        MDLog.setConsoleLogOpen(false)
        MDLog.setLevel(7)
    }

    /**
     * 创建美颜模块
     *
     * @return IBeautyModule
     */
    fun createBeautyModule(): IBeautyModule {
        // Each call builds a new instance; nothing is cached or shared between callers.
        return BeautyFilterModule()
    }

    /**
     * 创建滤镜模块
     *
     * @return ILookupModule
     */
    fun createLoopupModule(): ILookupModule {
        return LookupModule()
    }

    /**
     * 创建渲染引擎模块
     *
     * @return IMMRenderModuleManager
     */
    fun createRenderModuleManager(): IMMRenderModuleManager {
        return RenderModuleManager()
    }

    /**
     * 创建贴纸模块
     *
     * @return IStickerModule
     */
    fun createStickerModule(): IStickerModule {
        return StickerModule()
    }


    /**
     * 初始化SDK版本号配置信息
     *
     * @param beautySDKInitConfig 版本号配置信息类
     * @return check后的配置信息
     */
    private fun checkParams(
        context: Context,
        beautySDKInitConfig: BeautySDKInitConfig
    ): BeautySDKInitConfig {
        // Rebuilds the config from its appid, copying uid and model path and filling any missing
        // version fields from the installed package.
        with(BeautySDKInitConfig.Builder(beautySDKInitConfig.appid)) {
            setUid(beautySDKInitConfig.uid)
            setUserVersionCode(beautySDKInitConfig.userVersionCode ?: with(context) {
                var codeInt = -1
                try {
                    // Fallback used when the caller gave no version code; it stays -1 if the
                    // package lookup fails.
                    codeInt = packageManager.getPackageInfo(packageName, 0).versionCode
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                return@with codeInt
            })
            setUserVersionName(beautySDKInitConfig.userVersionName ?: with(context) {
                var name: String?
                try {
                    name = packageManager.getPackageInfo(packageName, 0).versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    // When the package lookup fails, the name is set to empty instead of being
                    // left unset.
                    name = ""
                }
                return@with name
            })
            setCvModelPath(beautySDKInitConfig.cvModelPath)
            return build()
        }
    }

    /**
     * 初始化cvCenter
     */
    private fun initCV() {
        // Relies on AppContext having been initialized, which init does before calling this.
        CVCenter.getInstance().init(AppContext.getContext(), CvInitCallback())
    }

    /**
     * 美图鉴权状态
     *
     * @return 鉴权结果，为空，表示未鉴权；不为空，返回鉴权结果[AuthResult]
     */
    fun authorizationStatus(): AuthResult? {
        return authResult
    }

    /**
     * 初始化sdk，完成初始化后，才能使用sdk所提供的功能能力。
     * 注意：在使用美图SDK提供的各种能力前，需要先调用该方法
     *
     * @param context 上下文
     * @param beautySDKInitConfig 初始配置内容
     * @param authenticationStateListener 鉴权状态回调
     * @param onBeautyResourcePreparedListener 资源准备状态回调
     */
    fun init(
        context: Context,
        beautySDKInitConfig: BeautySDKInitConfig,
        authenticationStateListener: OnAuthenticationStateListener,
        onBeautyResourcePreparedListener: OnBeautyResourcePreparedListener
    ) {
        // Both holders are initialized first because initCV later reads AppContext.getContext();
        // the rest of setup uses the application context rather than the caller's.
        DokiContextHolder.init(context)
        AppContext.init(context)
        with(context.applicationContext) {
            //校验版本号参数
            initConfig = checkParams(this, beautySDKInitConfig)

            // Authentication is requested whether or not CV resources are needed, and initConfig
            // is already set before the needCvCenter check below.
            Toaster.doEnable(this)
            //请求鉴权
            requestAuthentication(authenticationStateListener)

            //初始化资源
            if (initConfig.needCvCenter()) {
                //初始化cv
                initCV()
                //资源准备
                prepareBeautyResource(onBeautyResourcePreparedListener)
            } else {
                //不需要资源，直接回调资源准备成功
                onBeautyResourcePreparedListener.onResult(true)
            }
        }

    }

    /**
     * 打开Logcat，设置日志path之后会同时输出到File中
     *
     * @param path 日志输出路径
     */
    fun openLogcat(path: String? = null) {
        // A non-empty path adds file output with the prefix mdlog_ and a maximum file size of 300
        // * 1024 = 307200; console output and stack info are turned on either way.
        if (!path.isNullOrEmpty()) {
            XLogImpl.open(true, 0, null, path, "mdlog_")
            XLogImpl.appenderSetMaxFileSize(300 * 1024)
            MDLog.setLogImp(XLogImpl())
        }

        //定义日志输出格式
        MDLog.setOpenStackInfo(true)
        //打开console输出
        MDLog.setConsoleLogOpen(true)

        //日志输出级别
        MDLog.setLevel(0)
    }

    /**
     * 请求美图的美颜资源的动态下载，只有资源下载完成之后才能进行美颜相关功能的操作
     *
     * @param onBeautyResourcePreparedListener 资源准备结果回调
     */
    fun prepareBeautyResource(onBeautyResourcePreparedListener: OnBeautyResourcePreparedListener? = null) {
        // Offline always reports false, even when resources were prepared earlier, because this
        // check runs before the cached state is read.
        if (!NetUtils.isNetworkAvailable()) {
            onBeautyResourcePreparedListener?.onResult(false)
            return
        }
        // A non-null cached state is reported directly, so detector preparation is not started
        // again.
        val prepared = ResourceState.prepared
        if (prepared != null) {
            onBeautyResourcePreparedListener?.onResult(prepared)
            return
        }
        //开始准备
        CVCenter.getInstance().prepareDetector(
            DetectorPrepareCallback(
                onBeautyResourcePreparedListener
            ), 1
        )
    }

    /**
     * 鉴权
     *
     * @param listener
     */
    fun requestAuthentication(listener: OnAuthenticationStateListener?) {
        // Wrapping here means every outcome, including the offline failure below, is stored in
        // authResult before the caller's listener sees it.
        val authListenerWrapper = AuthListenerWrapper(listener)

        if (!NetUtils.isNetworkAvailable()) {
            authListenerWrapper.onResult(AuthResult(false, -1006, "无网络"))
            return
        }
        ThreadUtils.execute(
            2,
            AuthRequestTask(
                authListenerWrapper
            )
        )
    }
}

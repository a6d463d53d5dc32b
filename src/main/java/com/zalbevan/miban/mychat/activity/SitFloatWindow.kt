/*
 * Keeps one floating preview view for a minimized sit-back video session and moves it onto
 * whichever FragmentActivity is current. minisize stores the session model, sets isAdded and adds
 * the view. attach swaps the weak activity reference and, while isAdded is set, re-adds the view
 * there. exit detaches the view and by default sends a close-matching request through a lazily
 * created presenter, while callActivity exits without closing and reopens the full video activity.
 */
package com.zalbevan.miban.mychat.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.zalbevan.miban.mychat.R
import com.zalbevan.miban.mychat.app.MyApplication
import com.zalbevan.miban.mychat.base.Config
import com.zalbevan.miban.mychat.bean.SitBackVideoModel
import com.zalbevan.miban.mychat.bean.SitBackVideoRequestModel
import com.zalbevan.miban.mychat.bean.SitBackVideoTicketModel
import com.zalbevan.miban.mychat.presenter.MiBanSitBackVideoPresenter
import com.zalbevan.miban.mychat.util.MD5utils
import com.zalbevan.miban.mychat.util.Utils
import com.zalbevan.miban.mychat.view.MiBanSitBackVideoView
import java.lang.ref.WeakReference

object SitFloatWindow : MiBanSitBackVideoView {

    /**
     * Built once on first use from the application context and given a fixed id, which
     * addFloatView looks up to tell whether the current activity already holds it.
     */
    private val floatView : SitFloatView by lazy {
        SitFloatView(MyApplication.getApplication()?.applicationContext!!).apply {
            id = R.id.___sit_float_view
        }
    }
    /**
     * Set by minisize; exit(false) keeps it and only exit with matching closed clears it.
     */
    var curRespone : SitBackVideoModel? = null

    /**
     * Weak so a finished activity is not held here; replaced on every attach.
     */
    private var reference : WeakReference<FragmentActivity>? = null
    private var isAdded = false
    private var mPresenter : MiBanSitBackVideoPresenter? = null

    fun attach(activity: FragmentActivity) {
        reference?.clear()
        reference = WeakReference(activity)
        // Only while minimized is the view moved into the newly attached activity.
        if (isAdded) addFloatView()
    }

    fun minisize(respone : SitBackVideoModel?, isCameraFront : Boolean= true) {
        // A null model is ignored and leaves all state unchanged.
        respone ?: return
        curRespone = respone
        isAdded = true
        addFloatView()
        // Runs after addFloatView, which itself starts the preview with no argument, so the camera
        // choice is passed last.
        floatView.startLocalPreview(isCameraFront)
    }

    fun hasMinisize() : Boolean {
        return isAdded
    }

    fun exit(isExitMatching : Boolean = true){
        if (isAdded) {
            isAdded = false
            removeFloatView()
            floatView.stopLocalPreview()
            // With false, curRespone is kept and no close request is sent, which is how
            // callActivity hands the session back.
            if (isExitMatching) {
                exitMatching()
                curRespone = null
            }
        }
    }

    fun callActivity() {
        exit(false)
        // If the last attached activity is gone, no activity is started.
        reference?.get()?.let {
            val intent = Intent(it, MiBanSitBackVideoActivity::class.java)
            intent.putExtra("isFromFloatWindow", 1)
            it.startActivity(intent)
        }
    }

    private fun exitMatching() {
        if ( mPresenter == null) {
            mPresenter = MiBanSitBackVideoPresenter(this)
        }
        var params : MutableMap<String, String> = hashMapOf(
            "uid"  to Config.uid.toString()
        )
        params = getCommonParams(params)
        params["pfid"] = "4"
        params["user_jwt"] = Config.USER_JWT.toString()
        mPresenter?.closeMatching(params)
    }

    override fun successSitbackaddTicket(respone: SitBackVideoTicketModel?) {}

    override fun successRequest(respone: SitBackVideoRequestModel?) {

    }

    override fun successStartMatching(respone: SitBackVideoModel?) {

    }

    override fun successCloseMatching(respones: String?) {
    }

    override fun failMsg(msg: String?) {
    }

    //参数列表
    fun getCommonParams(params:MutableMap<String,String>):MutableMap<String,String>{

        params.put("identifier", Utils.getPackageName(MyApplication.getApplication()?.applicationContext!!))
        params.put("app_version", Utils.getVersionName(MyApplication.getApplication()?.applicationContext!!))
        params.put("chid","0")
        params.put("imei", Utils.getIMEI(MyApplication.getApplication()?.applicationContext!!))
        params.put("yytime", Utils.getTime())
        // The sign is taken from the map as filled so far (caller entries plus the five above);
        // pub_key and android_id here, and pfid and user_jwt in exitMatching, are added after it.
        params.put("yysign", MD5utils.getSign(params))
        params.put("pub_key","YOUR_PUB_KEY")
        params.put("android_id", Utils.getAndroidId(MyApplication.getApplication()?.applicationContext!!))
        return params

    }

    private fun addFloatView() {
        val contentView = reference?.get()?.window?.decorView?.findViewById<View>(android.R.id.content) as? FrameLayout
        contentView?.run {
            // If the id is found, the view is already in this content view and nothing changes.
            if (findViewById<View>(R.id.___sit_float_view) == null) {
                // Detaches the view from any previous activity first, since a View can have only
                // one parent.
                removeFloatView()
                addView(floatView, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                floatView.startLocalPreview()
            }
        }
    }

    private fun removeFloatView() {
        val parentView = floatView.parent as? FrameLayout
        parentView?.run {
            // Snapshot and preview stop happen only when the view currently has a FrameLayout
            // parent.
            floatView.snapshot()
            floatView.stopLocalPreview()
            removeView(floatView)
        }
    }
}

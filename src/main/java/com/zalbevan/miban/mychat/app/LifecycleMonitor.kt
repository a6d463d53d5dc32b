/*
 * Dispatches activity lifecycle callbacks to handlers registered per LifecycleEvent, and init
 * registers the one that reattaches SitFloatWindow on resume. Only onActivityResumed looks
 * handlers up, so handlers stored under other events are not run here.
 */
package com.zalbevan.miban.mychat.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.zalbevan.miban.mychat.activity.SitFloatWindow

object LifecycleMonitor : Application.ActivityLifecycleCallbacks {
    val events = mutableMapOf<LifecycleEvent, MutableSet<(Context) -> Unit>>()

    fun register(event : LifecycleEvent, content : Context.() -> Unit) {
        // Creates the set on first use; each call wraps content in a new lambda, so registering
        // one block twice adds two handlers.
        events[event] = (events[event] ?: mutableSetOf()).also {
            it.add { content(it) }
        }
    }

    fun init() {
        register(LifecycleEvent.RESUME){
            // Activities that are not FragmentActivity are skipped.
            val activity = this as? FragmentActivity ?: return@register
            SitFloatWindow.attach(activity)
        }
    }


    override fun onActivityPaused(activiy: Activity) {
    }

    override fun onActivityStopped(activiy: Activity) {
    }

    override fun onActivitySaveInstanceState(activiy: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activiy: Activity) {
    }

    override fun onActivityDestroyed(activiy: Activity) {
    }

    override fun onActivityCreated(activiy: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity) {
        // Returns at once when no RESUME handler exists.
        for (element in events[LifecycleEvent.RESUME] ?: return) {
            element?.invoke(activity)
        }
    }
}

/*
 * logEvent queues JSON events in BeautyReporter and sets the flag that isLogged reports. flush
 * then prints each queued event and removes it.
 */
package com.mm.beauty.logging

import android.util.Log
import org.json.JSONObject

/**
 * 渲染日志：事件先放进 BeautyReporter，flush 时输出
 */
object BeautyLogger {
    @Volatile
    private var logged = false

    fun isLogged(): Boolean = logged

    fun logEvent(json: JSONObject) {
        logged = true
        BeautyReporter.events.add(json)
    }

    fun log(code: Int, msg: String?) {
        Log.e("BeautySdk", "$code $msg")
    }
}

object BeautyReporter {
    val events = java.util.concurrent.CopyOnWriteArrayList<JSONObject>()

    fun flush() {
        // The copy-on-write list iterates over a snapshot, so removing inside the loop is allowed.
        // Events added during a flush wait for the next one.
        for (event in events) {
            Log.i("BeautySdk", event.toString())
            events.remove(event)
        }
    }
}

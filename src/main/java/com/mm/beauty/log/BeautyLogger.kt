/*
 * reportError writes the code and the message at the given Log priority; only code and msg reach
 * the log line.
 */
package com.mm.beauty.log

import android.util.Log

/**
 * 错误日志
 */
class BeautyLogger {
    companion object {
        val instance = BeautyLogger()

        fun reportError(logger: BeautyLogger, code: Int, msg: String?, extra: Any?, level: Int) {
            Log.println(level, "BeautySdk", "$code $msg")
        }
    }
}

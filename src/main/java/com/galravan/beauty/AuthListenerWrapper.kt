/*
 * Forwards each authentication result to an optional listener after storing it in
 * CosmosBeautySDK.authResult, and reports failures to BeautyLogger.
 */
package com.galravan.beauty

import com.galravan.beauty.inter.OnAuthenticationStateListener
import com.galravan.beauty.model.AuthResult
import com.mm.beauty.log.BeautyLogger

/**
* 鉴权监听的包装类，记录鉴权的状态
*/
class AuthListenerWrapper(val listener: OnAuthenticationStateListener?) :
    OnAuthenticationStateListener {
    override fun onResult(result: AuthResult) {
        CosmosBeautySDK.authResult = result
        listener?.onResult(result)
        // Failures with code -1003 are reported as -1003; any other failure code is reported as
        // -1002.
        if (!result.isSucceed) {
            BeautyLogger.reportError(
                BeautyLogger.instance,
                if (result.code == -1003) -1003 else -1002,
                result.msg,
                null,
                4
            )
        }
    }
}

// Stand-in for the beauty SDK's licence request (com.mm.beauty.core.AuthRequestTask): the licence server
// can't be reached and the app holds no licence key, so the request is refused.
package com.mm.beauty.core;

import com.galravan.beauty.inter.OnAuthenticationStateListener;
import com.galravan.beauty.model.AuthResult;

public class AuthRequestTask implements Runnable {

    private final OnAuthenticationStateListener listener;

    public AuthRequestTask(OnAuthenticationStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onResult(new AuthResult(false, -1002, "鉴权失败"));
    }
}

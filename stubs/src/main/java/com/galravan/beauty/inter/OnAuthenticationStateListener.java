// Stand-in for the not-served Cosmos beauty API (com.galravan.beauty.*): called members only.
package com.galravan.beauty.inter;

import com.galravan.beauty.model.AuthResult;

public interface OnAuthenticationStateListener {

    void onResult(AuthResult result);
}

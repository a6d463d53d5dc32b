// Stand-in for the not-served Cosmos beauty API (com.galravan.beauty.*): called members only.
package com.galravan.beauty.inter;

public interface OnBeautyResourcePreparedListener {

    void onResult(boolean prepared);
}

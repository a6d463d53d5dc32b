// Stand-in for the not-served Cosmos beauty API (com.galravan.beautyutils): no GL here, so the filters
// pass frames through unchanged. Called members only.
package com.galravan.beautyutils;

public class RotateFilter {

    public RotateFilter(int rotation) {
    }

    public int rotateTexture(int texture, int width, int height) {
        return texture;
    }

    public void destory() {
    }
}

// Stand-in for the not-served Cosmos beauty API (com.galravan.beauty.*): called members only.
package com.galravan.beauty.model;

import com.galravan.beauty.model.datamode.CommonDataMode;

/** One frame to render: its source, its pixels and sizes. */
public class MMRenderFrameParams {

    private final CommonDataMode sourceDataMode;
    private final byte[] frameData;
    private final int filterWidth;
    private final int filterHeight;

    public MMRenderFrameParams(CommonDataMode sourceDataMode, byte[] frameData, int width, int height,
                               int filterWidth, int filterHeight, int format) {
        this.sourceDataMode = sourceDataMode;
        this.frameData = frameData;
        this.filterWidth = filterWidth;
        this.filterHeight = filterHeight;
    }

    public CommonDataMode getSourceDataMode() {
        return sourceDataMode;
    }

    public int getFilterWidth() {
        return filterWidth;
    }

    public int getFilterHeight() {
        return filterHeight;
    }
}

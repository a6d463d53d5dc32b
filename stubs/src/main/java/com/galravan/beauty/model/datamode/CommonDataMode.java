// Stand-in for the not-served Cosmos beauty API (com.galravan.beauty.*): called members only.
package com.galravan.beauty.model.datamode;

public class CommonDataMode {

    private boolean needFlip;

    public void setNeedFlip(boolean needFlip) {
        this.needFlip = needFlip;
    }
}

// Stand-in for the not-served Cosmos beauty API (com.galravan.beauty.*): called members only.
package com.galravan.beauty.model.datamode;

public class CameraDataMode extends CommonDataMode {

    private boolean frontCamera;

    public boolean isFrontCamera() {
        return frontCamera;
    }
}

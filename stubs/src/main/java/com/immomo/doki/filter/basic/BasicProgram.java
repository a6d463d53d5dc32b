// Stand-in for the not-served Momo/Cosmos beauty SDK (com.immomo.*): called members only.
// No GL here: a program draws nothing.
package com.immomo.doki.filter.basic;

import java.util.ArrayList;
import java.util.List;

public class BasicProgram {

    protected int programHandle;
    protected int width;
    protected int height;
    private final List<float[]> tris = new ArrayList<>();
    private final List<Integer> textures = new ArrayList<>();

    public BasicProgram(int numOfInputs, int numOfTris) {
    }

    protected String getSubFrameShader() {
        return "";
    }

    protected void initShaderHandles() {
    }

    protected void passShaderValues() {
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void clearTris() {
        tris.clear();
    }

    public void registerTriLocation(float[] tri) {
        tris.add(tri);
    }

    public void clearTextures() {
        textures.clear();
    }

    public void registerTextureLocation(int texture) {
        textures.add(texture);
    }

    public void drawFrame() {
    }

    public void destroy() {
    }
}

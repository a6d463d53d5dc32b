// Stand-in for the not-served image filter library (project.android.imageprocessing) of the beauty SDK:
// no GL here, so every filter passes the frame it gets on to its targets unchanged. Called members only.
package project.android.imageprocessing.input;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import project.android.imageprocessing.output.GLTextureInputRenderer;

public class GLTextureOutputRenderer {

    protected int width;
    protected int height;
    private final List<GLTextureInputRenderer> targets = new CopyOnWriteArrayList<>();
    private final Object lockObject = new Object();

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public Object getLockObject() {
        return lockObject;
    }

    public List<GLTextureInputRenderer> getTargets() {
        return targets;
    }

    public void addTarget(GLTextureInputRenderer target) {
        if (!targets.contains(target)) {
            targets.add(target);
        }
    }

    public void removeTarget(GLTextureInputRenderer target) {
        targets.remove(target);
    }

    /** Hands the texture on to every target as this renderer's output. */
    protected void onDrawFrame(int texture, boolean newData) {
        synchronized (lockObject) {
            for (GLTextureInputRenderer target : targets) {
                target.newTextureReady(texture, this, newData);
            }
        }
    }

    public void destroy() {
    }
}

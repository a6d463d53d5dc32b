// Stand-in for the not-served image filter library (project.android.imageprocessing) of the beauty SDK:
// no GL here, so every filter passes the frame it gets on to its targets unchanged. Called members only.
package project.android.imageprocessing.filter;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.input.GLTextureOutputRenderer;

public class MultiInputFilter extends BasicFilter {

    /** The textures of the inputs after the first, in registration order. */
    protected int[] texture;
    private final List<GLTextureOutputRenderer> locations = new ArrayList<>();

    public MultiInputFilter(int numOfInputs) {
        texture = new int[numOfInputs - 1];
    }

    public void registerFilterLocation(GLTextureOutputRenderer filter) {
        if (!locations.contains(filter)) {
            locations.add(filter);
        }
    }

    /** The first input's frame is the output; the others are kept. */
    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        int pos = locations.indexOf(source);
        if (pos > 0) {
            this.texture[pos - 1] = texture;
            return;
        }
        super.newTextureReady(texture, source, newData);
    }
}

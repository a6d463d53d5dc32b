// Stand-in for the not-served Cosmos beauty API (com.galravan.beautyutils): no GL here, so the filters
// pass frames through unchanged. Called members only.
// It reads the frame's pixels back: with no GL there are none to read, so the buffer holds a blank frame.
package com.galravan.beautyutils;

import java.nio.ByteBuffer;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

public class FaceInfoCreatorPBOFilter extends BasicFilter {

    private final ByteBuffer byteBuffer;

    public FaceInfoCreatorPBOFilter(int width, int height) {
        setWidth(width);
        setHeight(height);
        byteBuffer = ByteBuffer.allocate(width * height * 4);
    }

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        byteBuffer.rewind();
        super.newTextureReady(texture, source, newData);
    }

    public ByteBuffer getByteBuffer() {
        return byteBuffer;
    }
}

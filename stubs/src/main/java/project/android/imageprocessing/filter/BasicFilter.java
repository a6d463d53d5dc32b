// Stand-in for the not-served image filter library (project.android.imageprocessing) of the beauty SDK:
// no GL here, so every filter passes the frame it gets on to its targets unchanged. Called members only.
package project.android.imageprocessing.filter;

import project.android.imageprocessing.input.GLTextureOutputRenderer;
import project.android.imageprocessing.output.GLTextureInputRenderer;

public class BasicFilter extends GLTextureOutputRenderer implements GLTextureInputRenderer {

    protected int programHandle;
    protected int texture_in;

    /** The size the filter renders at; 0 = the size of its source. */
    public void setRenderSize(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        texture_in = texture;
        if (source != null && (width == 0 || height == 0)) {
            setWidth(source.getWidth());
            setHeight(source.getHeight());
        }
        onDrawFrame(texture, newData);
    }

    protected String getFragmentShader() {
        return "precision mediump float;\n"
                + "uniform sampler2D inputImageTexture0;\n"
                + "varying vec2 textureCoordinate;\n"
                + "void main() {\n"
                + "    gl_FragColor = texture2D(inputImageTexture0, textureCoordinate);\n"
                + "}\n";
    }

    protected void initShaderHandles() {
    }

    protected void passShaderValues() {
    }

    protected void drawSub() {
    }
}

/*
 * Plays video with transparency through OpenGL. The player writes frames into a SurfaceTexture
 * that is bound to an external OES texture on the GL thread. Each time the GL surface is created,
 * the renderer builds a new SurfaceTexture and posts a Surface wrapping it to the main thread,
 * which hands it to the player and releases the previous one. setSimpleExoPlayer may therefore run
 * before or after that hand-off. Each new frame sets a flag and requests one render, and detaching
 * from the window releases the Surface and the SurfaceTexture.
 */
package com.zaldanex.allclass.lib_alpha_player;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 播放带透明通道的视频：视频画面上下两半，上半为颜色，下半（取红色分量）为透明度，
 * 合成后画在透明的 GL 表面上。播放器由 setSimpleExoPlayer 给出，画面输出到本视图的 Surface。
 */
public class EPlayerView extends GLSurfaceView {

    /**
     * Surface hand-offs are posted through this handler, so the GL thread never touches mSurface
     * or the player directly.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private SimpleExoPlayer mPlayer;
    /**
     * Holds the latest Surface over the renderer's SurfaceTexture. It is null until the first GL
     * surface is created and again after detach.
     */
    private Surface mSurface;
    private AlphaRenderer mRenderer;

    public EPlayerView(Context context) {
        super(context);
        // Both EGL settings must come before setRenderer. GLES 2 is needed for the shaders, and
        // RGBA 8888 with no depth or stencil gives the surface an alpha channel.
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        // The translucent format together with z-order on top lets cleared, alpha-zero pixels show
        // what lies beneath the view.
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setZOrderOnTop(true);
        mRenderer = new AlphaRenderer();
        setRenderer(mRenderer);
        // Must follow setRenderer. The view draws only on request, and onFrameAvailable makes a
        // request after each decoded frame, so nothing is drawn while the video is idle.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public EPlayerView setSimpleExoPlayer(SimpleExoPlayer player) {
        mPlayer = player;
        // If no Surface exists yet, the player is attached later, when the posted task from
        // onSurfaceReady runs.
        if (mPlayer != null && mSurface != null) {
            mPlayer.setVideoSurface(mSurface);
        }
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The player is detached first so it stops writing into the Surface that is about to be
        // released.
        if (mPlayer != null) {
            mPlayer.setVideoSurface(null);
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // Released on the main thread. onSurfaceCreated builds a fresh one if the GL surface is
        // created again.
        if (mRenderer.mSurfaceTexture != null) {
            mRenderer.mSurfaceTexture.release();
            mRenderer.mSurfaceTexture = null;
        }
    }

    //GL 线程建好新的 Surface 后，在主线程交给播放器
    private void onSurfaceReady(final Surface surface) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The player switches to the new Surface before the old one is released.
                Surface old = mSurface;
                mSurface = surface;
                if (mPlayer != null) {
                    mPlayer.setVideoSurface(surface);
                }
                if (old != null) {
                    old.release();
                }
            }
        });
    }

    /**
     * All callbacks run on the GL thread except onFrameAvailable, which can arrive on another
     * thread. That is why both sides share mFrameAvailable under this renderer's lock.
     */
    private class AlphaRenderer implements Renderer, SurfaceTexture.OnFrameAvailableListener {

        private static final String VERTEX_SHADER = ""
                + "attribute vec4 aPosition;\n"
                + "attribute vec2 aTexCoord;\n"
                + "varying vec2 vTexCoord;\n"
                + "void main() {\n"
                + "  gl_Position = aPosition;\n"
                + "  vTexCoord = aTexCoord;\n"
                + "}\n";

        /**
         * For vTexCoord.y = 0, colour is sampled at 0.5 and alpha at 0.0; for y = 1, at 1.0 and
         * 0.5. Each half of the frame therefore spans the whole view, and uSTMatrix maps these
         * coordinates into the decoder's texture space. Colour is multiplied by alpha, giving
         * premultiplied pixels, and since blending is never enabled each pixel replaces the
         * cleared one.
         */
        private static final String FRAGMENT_SHADER = ""
                + "#extension GL_OES_EGL_image_external : require\n"
                + "precision mediump float;\n"
                + "uniform samplerExternalOES sTexture;\n"
                + "uniform mat4 uSTMatrix;\n"
                + "varying vec2 vTexCoord;\n"
                + "void main() {\n"
                + "  vec2 colorCoord = (uSTMatrix * vec4(vTexCoord.x, 0.5 + vTexCoord.y * 0.5, 0.0, 1.0)).xy;\n"
                + "  vec2 alphaCoord = (uSTMatrix * vec4(vTexCoord.x, vTexCoord.y * 0.5, 0.0, 1.0)).xy;\n"
                + "  vec3 color = texture2D(sTexture, colorCoord).rgb;\n"
                + "  float alpha = texture2D(sTexture, alphaCoord).r;\n"
                + "  gl_FragColor = vec4(color * alpha, alpha);\n"
                + "}\n";

        //x, y, u, v（三角形带，铺满视图）
        private final float[] mVertices = {
                -1f, -1f, 0f, 0f,
                1f, -1f, 1f, 0f,
                -1f, 1f, 0f, 1f,
                1f, 1f, 1f, 1f,
        };

        /**
         * Holds the SurfaceTexture transform, refreshed for each latched frame. It is not used for
         * drawing until mHasFrame is set.
         */
        private final float[] mSTMatrix = new float[16];
        /**
         * A direct buffer in native byte order, as glVertexAttribPointer requires. Positions and
         * texture coordinates are interleaved with a 16-byte stride.
         */
        private final FloatBuffer mVertexBuffer;
        private SurfaceTexture mSurfaceTexture;
        /**
         * Set by onFrameAvailable and cleared once onDrawFrame latches the frame. Both accesses
         * hold the renderer's monitor.
         */
        private boolean mFrameAvailable;
        /**
         * Reset to false on each SurfaceTexture rebuild, so nothing is drawn until a frame from
         * the new texture has been latched.
         */
        private boolean mHasFrame;
        private int mProgram;
        private int mTextureId;
        private int mPositionHandle;
        private int mTexCoordHandle;
        private int mSTMatrixHandle;

        AlphaRenderer() {
            mVertexBuffer = ByteBuffer.allocateDirect(mVertices.length * 4)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer();
            mVertexBuffer.put(mVertices).position(0);
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // Runs each time an EGL context is created, because GL objects do not survive context
            // loss. The handles are looked up by the names used in the shaders.
            mProgram = createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
            mPositionHandle = GLES20.glGetAttribLocation(mProgram, "aPosition");
            mTexCoordHandle = GLES20.glGetAttribLocation(mProgram, "aTexCoord");
            mSTMatrixHandle = GLES20.glGetUniformLocation(mProgram, "uSTMatrix");

            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            mTextureId = textures[0];
            // External OES textures take no mipmaps, so linear filtering and clamp-to-edge
            // wrapping are set.
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTextureId);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

            // A previous SurfaceTexture belongs to the lost context, so it is released and
            // replaced with one bound to the new texture id.
            if (mSurfaceTexture != null) {
                mSurfaceTexture.release();
            }
            mSurfaceTexture = new SurfaceTexture(mTextureId);
            mHasFrame = false;
            mSurfaceTexture.setOnFrameAvailableListener(this);
            // The player's output reaches this renderer only through this Surface, which the main
            // thread hands to the player.
            onSurfaceReady(new Surface(mSurfaceTexture));
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            // The quad fills the whole viewport, so the picture is stretched to the view's size.
            GLES20.glViewport(0, 0, width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            // Only the flag is handled under the lock. updateTexImage latches the most recent
            // frame, so several frames arriving between draws collapse into one update.
            synchronized (this) {
                if (mFrameAvailable) {
                    // Must run on the GL thread with the context current, which is why
                    // onFrameAvailable only sets a flag.
                    mSurfaceTexture.updateTexImage();
                    mSurfaceTexture.getTransformMatrix(mSTMatrix);
                    mFrameAvailable = false;
                    mHasFrame = true;
                }
            }
            // Cleared to transparent black on every draw, so before the first frame the view shows
            // only what is beneath it.
            GLES20.glClearColor(0f, 0f, 0f, 0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            if (!mHasFrame) {
                return;
            }
            GLES20.glUseProgram(mProgram);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTextureId);

            // Position is read from float 0 and texture coordinates from float 2 of each 4-float
            // vertex. The stride is 16, that is 4 floats × 4 bytes.
            mVertexBuffer.position(0);
            GLES20.glVertexAttribPointer(mPositionHandle, 2, GLES20.GL_FLOAT, false, 16, mVertexBuffer);
            GLES20.glEnableVertexAttribArray(mPositionHandle);
            mVertexBuffer.position(2);
            GLES20.glVertexAttribPointer(mTexCoordHandle, 2, GLES20.GL_FLOAT, false, 16, mVertexBuffer);
            GLES20.glEnableVertexAttribArray(mTexCoordHandle);
            GLES20.glUniformMatrix4fv(mSTMatrixHandle, 1, false, mSTMatrix, 0);

            // The four strip vertices form two triangles covering clip space from -1 to 1.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        }

        @Override
        public synchronized void onFrameAvailable(SurfaceTexture surfaceTexture) {
            // requestRender may be called from any thread and queues one onDrawFrame on the GL
            // thread.
            mFrameAvailable = true;
            requestRender();
        }

        private int createProgram(String vertexSource, String fragmentSource) {
            int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
            int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
            int program = GLES20.glCreateProgram();
            GLES20.glAttachShader(program, vertexShader);
            GLES20.glAttachShader(program, fragmentShader);
            GLES20.glLinkProgram(program);
            int[] linked = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
            // On link failure the program is deleted and an exception carrying the GL info log is
            // thrown out of onSurfaceCreated on the GL thread.
            if (linked[0] != GLES20.GL_TRUE) {
                String log = GLES20.glGetProgramInfoLog(program);
                GLES20.glDeleteProgram(program);
                throw new IllegalStateException("alpha video program link failed: " + log);
            }
            return program;
        }

        private int loadShader(int type, String source) {
            int shader = GLES20.glCreateShader(type);
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            int[] compiled = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            // A compile status of 0 means failure; the shader is deleted and its log is carried in
            // the exception.
            if (compiled[0] == 0) {
                String log = GLES20.glGetShaderInfoLog(shader);
                GLES20.glDeleteShader(shader);
                throw new IllegalStateException("alpha video shader compile failed: " + log);
            }
            return shader;
        }
    }
}

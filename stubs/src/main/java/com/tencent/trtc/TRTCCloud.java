// Stand-in for the TRTC SDK's TRTCCloud: reports rooms entered and left to its listener; no camera,
// microphone or network here, so it captures, renders and sends nothing. Starting the local preview creates
// the preview's GL context (the local video process listener hears of it, as on a device), stopping it
// destroys it; no camera frames come.
package com.tencent.trtc;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TRTCCloud {

    private static TRTCCloud instance;

    private TRTCCloudListener listener;
    private boolean inRoom;
    private TRTCCloudDef.TRTCParams entered;
    private TRTCCloudListener.TRTCVideoFrameListener frameListener;
    private boolean previewing;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        if (inRoom) {
            exitRoom();
        }
        inRoom = true;
        entered = params;
        if (listener != null) {
            // > 0 means entered; this stand-in enters at once
            listener.onEnterRoom(1);
        }
    }

    /** The user and room of the last room entered (kept after leaving it), or null. */
    public TRTCCloudDef.TRTCParams enteredRoom() {
        return entered;
    }

    /** Whether a room is entered now. */
    public boolean isInRoom() {
        return inRoom;
    }

    public void exitRoom() {
        if (!inRoom) {
            return;
        }
        inRoom = false;
        if (listener != null) {
            // 0: left because exitRoom was called
            listener.onExitRoom(0);
        }
    }

    public void enableCustomVideoCapture(boolean enable) {
        // no camera: nothing to switch
    }

    public void startLocalAudio() {
        // no microphone
    }

    public void stopLocalAudio() {
        // no microphone
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        // no camera: the view stays empty
        if (previewing) {
            return;
        }
        previewing = true;
        if (frameListener != null) {
            frameListener.onGLContextCreated();
        }
    }

    public void stopLocalPreview() {
        if (!previewing) {
            return;
        }
        previewing = false;
        if (frameListener != null) {
            frameListener.onGLContextDestory();
        }
    }

    /** The listener hears of the preview's GL context; no camera frames are captured here. */
    public int setLocalVideoProcessListener(int pixelFormat, int bufferType,
                                            TRTCCloudListener.TRTCVideoFrameListener listener) {
        frameListener = listener;
        if (previewing && listener != null) {
            listener.onGLContextCreated();
        }
        return 0;
    }

    /** The local video process listener set last, or null. */
    public TRTCCloudListener.TRTCVideoFrameListener localVideoProcessListener() {
        return frameListener;
    }
}

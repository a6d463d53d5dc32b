// Stand-in for the TRTC SDK's TRTCCloud: reports rooms entered and left to its listener; no camera,
// microphone or network here, so it captures, renders and sends nothing.
package com.tencent.trtc;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TRTCCloud {

    private static TRTCCloud instance;

    private TRTCCloudListener listener;
    private boolean inRoom;
    private TRTCCloudDef.TRTCParams entered;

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

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        // no camera: the view stays empty
    }

    public void stopLocalPreview() {
    }

    /** No frames are captured here, so the listener is never called. */
    public int setLocalVideoProcessListener(int pixelFormat, int bufferType,
                                            TRTCCloudListener.TRTCVideoFrameListener listener) {
        return 0;
    }
}

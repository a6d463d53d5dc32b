// Stand-in for the not-served MP3Recorder (com.czt.mp3recorder, native LAME) library: called members only.
package com.czt.mp3recorder;

import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone with the platform MediaRecorder. Without LAME there is no MP3 encoder, so
 * the file (whatever its name) holds AAC in an ADTS stream, which MediaPlayer plays all the same.
 */
public class MP3Recorder {

    /** Sent to the error handler when the microphone cannot be opened. */
    private static final int ERROR_TYPE = 22;

    private final File file;
    private Handler errorHandler;
    private MediaRecorder recorder;
    private boolean recording;
    private boolean paused;

    public MP3Recorder(File file) {
        this.file = file;
    }

    public void setErrorHandler(Handler errorHandler) {
        this.errorHandler = errorHandler;
    }

    public void start() throws IOException {
        if (recording) {
            return;
        }
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (RuntimeException e) {
            recorder.release();
            recorder = null;
            if (errorHandler != null) {
                errorHandler.sendEmptyMessage(ERROR_TYPE);
            }
            return;
        }
        recording = true;
        paused = false;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setPause(boolean pause) {
        if (!recording || pause == paused) {
            return;
        }
        if (pause) {
            recorder.pause();
        } else {
            recorder.resume();
        }
        paused = pause;
    }

    public void stop() {
        if (!recording) {
            return;
        }
        recording = false;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any audio arrived: the file holds nothing usable.
            file.delete();
        }
        recorder.release();
        recorder = null;
    }

    /** The peak amplitude since the last call (0-32767). */
    public int getRealVolume() {
        return recording ? recorder.getMaxAmplitude() : 0;
    }
}

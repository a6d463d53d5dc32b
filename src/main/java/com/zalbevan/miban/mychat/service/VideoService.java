/*
 * Plays the bundled audio asset magim.mp3 as soon as the service is created and starts playback
 * again on each start request. It stops and releases the player when the service is destroyed.
 * onBind returns null, so clients that bind get no interface.
 */
package com.zalbevan.miban.mychat.service;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.Log;

import androidx.annotation.Nullable;

public class VideoService extends Service {

    private final String TAG = "TestServiceOne";
    private Vibrator mVibrator;
    private MediaPlayer mediaPlayer;
    private String zhuangtai = "0";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.e(TAG, "onBind方法被调用");
        return null;
    }

    @Override
    public void onCreate() {
        Log.e(TAG, "onCreate方法被调用");


        super.onCreate();
        addMessageListener();
        try {

            mediaPlayer = new MediaPlayer();
            // The asset descriptor is closed once the data source has been set, which the player
            // allows.
            try (AssetFileDescriptor afd = getAssets().openFd("magim.mp3")) {
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            }
            // Any failure while opening, preparing or starting is only logged, and the service
            // keeps running without sound.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
   }


    private void addMessageListener() {
         }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand方法被调用");
        // Starts playback on every start request; once stopMusic has run the player is null and
        // this step is skipped.
        if (mediaPlayer != null)
            mediaPlayer.start();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy方法被调用");

        super.onDestroy();
        stopMusic();
        // 停止振动
        if (mVibrator != null) {
            mVibrator.cancel();
            mVibrator = null;
        }
    }


    private void stopMusic() {

        if (mediaPlayer != null) {
            // Stop, reset and release free the player; clearing the reference then makes
            // onStartCommand and any later stopMusic call skip it.
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void send(String data) {
    }



}

package com.zalbevan.miban.mychat;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zalbevan.miban.mychat.activity.MiBanSplashActivity;
import com.zalbevan.miban.mychat.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The README's start command (mvn -B test -Dtest=AppStart): starts the stand-in backend, launches the app from
 * its launcher intent and saves what the screen shows to target/screenshot.png. Not part of the test suite (no *Test name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer server = Backend.start();
        System.out.println("stand-in backend: " + server.baseUrl());
        MiBanSplashActivity splash = Robolectric.buildActivity(MiBanSplashActivity.class, SplashTest.launcherIntent()).setup().get();
        // Runs the main-looper tasks queued during start-up, such as backend replies, so the
        // capture shows their results.
        ShadowLooper.idleMainLooper();
        View screen = splash.getWindow().getDecorView();
        // Sized from the decor's laid-out size; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        // A showing dialog lives in its own window, so it is drawn on top. The screen is dimmed
        // with half-transparent black and the dialog is centred: a 1080-wide screen and a 900-wide
        // dialog give an x offset of 90.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            canvas.drawARGB(128, 0, 0, 0);
            // save and restore confine the translation to the dialog's draw.
            canvas.save();
            canvas.translate((screen.getWidth() - dialog.getWidth()) / 2f, (screen.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
            canvas.restore();
        }
        File out = new File("target/screenshot.png");
        try (OutputStream os = new FileOutputStream(out)) {
            // compress returns false if the PNG could not be written, which fails the run.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
        server.stop();
    }
}

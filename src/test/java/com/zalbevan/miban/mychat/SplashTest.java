/*
 * Robolectric tests of the splash activity, started with the launch intent that the package
 * manager resolves from the manifest. On a first launch a privacy dialog shows its agree button,
 * and the "first_entry_app" preference still reads 0. Declining opens a second dialog whose agree
 * button finishes the activity, and a fresh launch then asks again. A splash that is not its
 * task's root finishes during create.
 */
package com.zalbevan.miban.mychat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.zalbevan.miban.mychat.activity.MiBanSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** The intent the launcher builds from the manifest. */
    static Intent launcherIntent() {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when the package declares no launcher activity; the
        // assert below turns that into a failure with a readable message.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest declares a launcher activity", intent);
        return intent;
    }

    @Test
    public void firstLaunchShowsThePrivacyDialog() {
        Intent intent = launcherIntent();
        // Checks that the launcher entry really is the splash activity, so the tests below run the
        // real start-up path.
        assertEquals(MiBanSplashActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so the dialog shown during
        // start-up is the latest one.
        MiBanSplashActivity splash = Robolectric.buildActivity(MiBanSplashActivity.class, intent).setup().get();

        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        assertNotNull(privacy.findViewById(R.id.btn_agree));
        // Read with default 0, so this passes whether the key was never written or was written as
        // 0.
        assertEquals(0, splash.getSharedPreferences("Mychat2_User", Context.MODE_PRIVATE).getInt("first_entry_app", 0));
    }

    @Test
    public void decliningShowsTheWarmTipAndConfirmingClosesTheApp() {
        MiBanSplashActivity splash = Robolectric.buildActivity(MiBanSplashActivity.class, launcherIntent()).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // Runs the work posted by the click, so the second dialog exists before it is read.
        ShadowLooper.idleMainLooper();

        Dialog warmTip = ShadowDialog.getLatestDialog();
        assertTrue(warmTip.isShowing());
        assertNotNull(warmTip.findViewById(R.id.tv_content));
        // Declining alone only swaps dialogs; the activity finishes only after the second dialog's
        // agree button is clicked.
        assertFalse(splash.isFinishing());
        warmTip.findViewById(R.id.btn_agree).performClick();
        assertTrue(splash.isFinishing());

        // nothing was agreed to, so the next launch asks again
        Robolectric.buildActivity(MiBanSplashActivity.class, launcherIntent()).setup();
        Dialog again = ShadowDialog.getLatestDialog();
        // assertNotSame makes sure a new dialog was shown rather than the warm tip being read
        // again.
        assertNotSame(warmTip, again);
        assertTrue(again.isShowing());
        assertNotNull(again.findViewById(R.id.tv_cancel));
    }

    @Test
    public void secondLauncherSplashFinishesAtOnce() {
        ActivityController<MiBanSplashActivity> controller = Robolectric.buildActivity(MiBanSplashActivity.class, launcherIntent());
        // A splash that is not the task root stands for a second launcher tap; create() alone,
        // without start or resume, is expected to finish it.
        shadowOf(controller.get()).setIsTaskRoot(false);
        controller.create();
        assertTrue(controller.get().isFinishing());
    }
}

package com.zalbevan.miban.mychat;

import static com.zalbevan.miban.mychat.Backend.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.special.download.DirectoryUtils;
import com.tencent.special.download.ResourceManager;
import com.tencent.special.effect.BigGiftEffectView;
import com.zalbevan.miban.mychat.activity.MiBanMainActivity;
import com.zalbevan.miban.mychat.server.GiftEffects;
import com.zalbevan.miban.mychat.server.StandInServer;
import com.zalbevan.miban.mychat.server.State;
import com.zaldanex.allclass.lib_alpha_player.EPlayerView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GiftEffectTest {

    private StandInServer server;
    private State.Account woman;
    private ActivityController<MiBanMainActivity> controller;
    /** EffectShowTask's one-second check of the queue. */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        server = Backend.start();
        woman = Backend.savedSession(server, "13800000001", "1");
        woman.realname_status = 1;
        woman.avatar = server.baseUrl() + "upload/avatar/13800000001.png"; // no avatar prompt outlives the test
        // Every computation scheduler the app asks for becomes clock, so the queue check fires
        // only when tick() advances it; tearDown resets the handler to null for the next test.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // ResourceManager is a process-wide singleton, so entries left by an earlier test are
        // dropped before this one starts.
        ResourceManager.INSTANCE.getResourceList().clear();
        // Gives the server effect files for gifts 12 and 15, which the tests read back under
        // uploads as effects/12.mp4 and effects/15.mp4.
        GiftEffects.add(server.state(), 12);
        GiftEffects.add(server.state(), 15);
    }

    @After
    public void tearDown() {
        // controller stays null when a test fails before opening the main screen.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        RxJavaPlugins.setComputationSchedulerHandler(null);
        server.stop();
    }

    @Test
    public void giftCommandsEffectsAreFetchedQueuedAndPlayedInTurn() throws IOException {
        controller = Backend.mainScreen();
        BigGiftEffectView effectView = effectView();
        View effectRoot = effectView.findViewById(R.id.roomEffectRootView);
        assertFalse(effectRoot.isShown());
        giftCommand(12);
        giftCommand(15);

        // In the first second, effect 12 is downloaded into the cache.
        tick();
        File effect12 = cached(12);
        assertArrayEquals(server.state().uploads.get("effects/12.mp4"), Files.readAllBytes(effect12.toPath()));
        // A second tick is needed before the cached file reaches the view; the download alone does
        // not show it.
        tick();
        assertEquals(effect12.getAbsolutePath(), effectView.getEffectEntity().getResInfo().getFilePath());
        assertTrue(effectRoot.isShown());
        assertTrue(((ViewGroup) effectView.findViewById(R.id.effectVideoView)).getChildAt(0) instanceof EPlayerView);

        tick();
        tick();
        // 15 is ready and waits until 12 has played
        assertEquals(effect12.getAbsolutePath(), effectView.getEffectEntity().getResInfo().getFilePath());
        play();
        tick();
        assertEquals(cached(15).getAbsolutePath(), effectView.getEffectEntity().getResInfo().getFilePath());
        play();
        // Once the last queued effect ends, the entity is cleared and the root view hides.
        assertNull(effectView.getEffectEntity());
        assertFalse(effectRoot.isShown());
    }

    @Test
    public void aCachedEffectIsUsedOnlyWhileItsCrcMatches() throws IOException {
        byte[] effect = server.state().uploads.get("effects/12.mp4");
        controller = Backend.mainScreen();
        // Both cache files are written before either gift arrives: 12 with wrong bytes, 15 with
        // the server's own.
        Files.write(cached(12).toPath(), "broken".getBytes());
        Files.write(cached(15).toPath(), effect);
        giftCommand(12);
        giftCommand(15);
        // the server's file of 15 is gone: only the cached copy can play
        server.state().uploads.remove("effects/15.mp4");

        // The broken copy of 12 is replaced by the server's bytes rather than played.
        tick();
        assertArrayEquals(effect, Files.readAllBytes(cached(12).toPath()));
        tick();
        play();
        tick();
        assertEquals(cached(15).getAbsolutePath(), effectView().getEffectEntity().getResInfo().getFilePath());
    }

    @Test
    public void aFailedDownloadDropsThatGiftAndTheQueueGoesOn() {
        controller = Backend.mainScreen();
        giftCommand(12);
        giftCommand(15);
        // The file is removed after both commands arrive, so the failure happens at download time
        // on the first tick.
        byte[] effect = server.state().uploads.remove("effects/12.mp4");

        tick();
        // No partial file is left behind for the failed gift.
        assertFalse(cached(12).exists());
        tick();
        tick();
        assertEquals(cached(15).getAbsolutePath(), effectView().getEffectEntity().getResInfo().getFilePath());
        play();

        // sent again once the server has the file back, it downloads and plays
        server.state().uploads.put("effects/12.mp4", effect);
        giftCommand(12);
        tick();
        tick();
        assertEquals(cached(12).getAbsolutePath(), effectView().getEffectEntity().getResInfo().getFilePath());
    }

    private BigGiftEffectView effectView() {
        return controller.get().findViewById(R.id.bigGiftEffectView);
    }

    private void giftCommand(int giftId) {
        // The JSON carries type type03, the gift_id and coupon_gift_INum set to 1, and is sent
        // from account 10000 to the signed-in account's uid; idle() then delivers it.
        Backend.imSend("10000", String.valueOf(woman.uid), V2TIMManager.getMessageManager()
                .createCustomMessage(("{\"type\":\"type03\",\"gift_id\":" + giftId + ",\"coupon_gift_INum\":1}").getBytes()));
        idle();
    }

    private File cached(int giftId) {
        // Cache files sit in the effectres files directory, named after the gift id plus _1, for
        // example 12_1 for gift 12.
        return new File(DirectoryUtils.getFilesDirectory(Backend.app(), "effectres"), giftId + "_1");
    }

    private void tick() {
        // Advancing the TestScheduler by one second runs any check due in that second; idle() then
        // drains the work it posted.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
    }

    /** Lets the player play on until the shown effect ends. */
    private void play() {
        BigGiftEffectView view = effectView();
        Object playing = view.getEffectEntity();
        // Stops as soon as the view holds a different entity or null; 200 rounds cap it at 10 s of
        // main looper time, 2 s of real sleep and 200 ticks.
        for (int i = 0; i < 200 && view.getEffectEntity() == playing; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                // Gives work that runs on real time, outside the main looper and the
                // TestScheduler, a chance to move on between rounds.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
            tick();
        }
    }
}

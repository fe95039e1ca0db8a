/*
 * Boots the game the way the Android launcher does and checks its wiring before and after the
 * first frame. It expects the Android ad manager with its app and interstitial ids, one menu track
 * that does not loop, and all three menu rows visible.
 */
package com.velvotix.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.velvotix.games.ad.AndroidAdManager;
import com.velvotix.games.stubs.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start command: AndroidLauncher starts the game up to its main menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherStartsTheGameAndBuildsTheMenu() {
        GameHost host = GameHost.start();

        assertTrue(host.game().getAdManager() instanceof AndroidAdManager);
        assertEquals(AndroidAdManager.APP_ID, MobileAds.getAppId());
        assertEquals(AndroidAdManager.INTERSTITIAL_ID, InterstitialAd.getLastCreated().getAdUnitId());
        // the menu music, played once
        assertEquals(1, host.musicPlaying().size());
        assertFalse(host.musicPlaying().get(0).isLooping());

        // The menu stage is read after one frame and then polled until it has actors, since it is
        // built over several frames.
        host.frame();
        Stage menu = (Stage) Gdx.input.getInputProcessor();
        host.loadUntil("menu", () -> menu.getActors().size > 0);
        assertTrue(Ui.shows(menu, Ui.text(host, "msg.menu.playVelvotixDice")));
        assertTrue(Ui.shows(menu, Ui.text(host, "msg.menu.customizePlayer")));
        assertTrue(Ui.shows(menu, Ui.text(host, "msg.menu.ad")));
    }
}

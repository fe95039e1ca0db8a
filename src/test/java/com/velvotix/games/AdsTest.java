/*
 * Counts interstitial ads shown around the game's start with the static InterstitialAd counter.
 * Reaching the menu must raise it by one, and tapping the customize row and then running ten
 * frames must leave it there.
 */
package com.velvotix.games;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.google.android.gms.ads.InterstitialAd;
import com.velvotix.games.stubs.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The interstitial asked for by the menu is shown once loaded, then not again for seven minutes. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void menuAdIsShownOnceThenClicksWaitSevenMinutes() {
        // Taken as a baseline before the game starts, so the asserts count only ads shown from
        // here on.
        int shownBefore = InterstitialAd.getShownCount();
        GameHost host = Ui.atMenu();
        assertEquals(shownBefore + 1, InterstitialAd.getShownCount());

        Stage menu = (Stage) Gdx.input.getInputProcessor();
        host.tap(Ui.find(menu, Ui.text(host, "msg.menu.customizePlayer")));
        host.runFrames(10);
        assertEquals(shownBefore + 1, InterstitialAd.getShownCount());
    }
}

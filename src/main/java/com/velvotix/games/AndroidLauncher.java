/*
 * Android entry activity: on creation it builds an ad manager bound to this activity, calls its
 * load, and then starts libGDX with a VelvotixGames that receives that manager. The libGDX
 * configuration asks for 2 multisample samples, holds a wakelock and uses immersive full-screen
 * mode.
 */
package com.velvotix.games;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.velvotix.games.ad.AndroidAdManager;

public class AndroidLauncher extends AndroidApplication {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Ad manager creation and libGDX initialize run together in one UI-thread task, so
        // VelvotixGames always receives a loaded ad manager.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AndroidAdManager adManager = createAdManager();

                AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
                config.numSamples = 2;
                config.useWakelock = true;
                config.useImmersiveMode = true;

                initialize(new VelvotixGames(adManager), config);
            }
        });
    }

    private AndroidAdManager createAdManager() {
        AndroidAdManager adManager = new AndroidAdManager(this);
        // load must run before showInterstitialAd, since the ad object that showInterstitialAd
        // uses is created there.
        adManager.load();
        return adManager;
    }
}

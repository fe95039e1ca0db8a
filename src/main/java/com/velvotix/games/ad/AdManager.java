/*
 * Contract the game uses to prepare and request interstitial ads.
 */
package com.velvotix.games.ad;

public interface AdManager {

    public void load();

    public void showInterstitialAd();
}

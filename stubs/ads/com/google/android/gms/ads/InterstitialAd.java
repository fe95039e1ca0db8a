// Stand-in for the Google Mobile Ads SDK (not served by the registries here): only the members
// that AndroidAdManager calls. An ad "arrives" on the main looper after loadAd; show() counts the
// interstitial as shown and closes it at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private static InterstitialAd lastCreated;
    private static int shownCount;

    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        lastCreated = this;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                adListener.onAdLoaded();
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        shownCount++;
        adListener.onAdClosed();
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** The interstitial created last, for tests. */
    public static InterstitialAd getLastCreated() {
        return lastCreated;
    }

    /** How many interstitials were shown, for tests. */
    public static int getShownCount() {
        return shownCount;
    }
}

/*
 * Shows interstitial ads through the Google Mobile Ads SDK. load must come first: it initializes
 * the SDK and creates the ad with a listener that shows it once loaded. showInterstitialAd posts a
 * throttled request to the UI thread.
 */
package com.velvotix.games.ad;

import android.app.Activity;

import com.badlogic.gdx.utils.TimeUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Date;

public class AndroidAdManager implements AdManager {

    private InterstitialAd mInterstitialAd;

    private Activity context;

    public static final String APP_ID = "YOUR_ADMOB_APP_ID";
    public static final String INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";

    /**
     * Time of the last request rather than of the last display; null until the first call, which
     * therefore always passes.
     */
    private Date lastAdDisplay;

    public AndroidAdManager(Activity context) {
        this.context = context;
    }

    @Override
    public void load() {
        MobileAds.initialize(context, APP_ID);

        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(INTERSTITIAL_ID);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    @Override
    public void showInterstitialAd() {
        // at most one ad every seven minutes
        if(lastAdDisplay == null ||
                TimeUtils.timeSinceMillis(lastAdDisplay.getTime()) > 1000 * 60 * 7) {
            lastAdDisplay = new Date();
            // The ads SDK expects this call on the main thread, so it is posted there rather than
            // run on the calling thread.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }
    }
}

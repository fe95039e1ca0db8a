// Stand-in for the Google Mobile Ads SDK (not served by the registries here): only the members
// that AndroidAdManager overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}

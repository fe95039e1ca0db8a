// Stand-in for the Google Mobile Ads SDK (not served by the registries here): only the members
// that AndroidAdManager calls. It serves no real ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private static String appId;

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }

    /** The application id given to initialize, for tests. */
    public static String getAppId() {
        return appId;
    }
}

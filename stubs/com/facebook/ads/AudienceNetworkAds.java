// Stand-in for the Audience Network ads SDK, which is not served here: no network, no ads.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * The context is ignored; the real AudienceNetworkAds.initialize starts the SDK.
     */
    public static void initialize(Context context) {
    }
}

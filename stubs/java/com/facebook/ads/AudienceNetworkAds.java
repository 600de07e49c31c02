package com.facebook.ads;

import android.content.Context;

/** Stand-in for Facebook Audience Network (an ad service, not rebuilt): there is nothing to initialise. */
public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}

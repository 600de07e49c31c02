package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' banner size (an ad service, not rebuilt). */
public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();
}

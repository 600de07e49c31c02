package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' ad listener (an ad service, not rebuilt): callbacks that do nothing. */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}

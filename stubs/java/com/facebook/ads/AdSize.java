package com.facebook.ads;

/** Stand-in for Facebook Audience Network (an ad service, not rebuilt): banner sizes. */
public enum AdSize {
    BANNER_HEIGHT_50
}

package com.facebook.ads;

/** Stand-in for Facebook Audience Network (an ad service, not rebuilt): any of its ads. */
public interface Ad {
}

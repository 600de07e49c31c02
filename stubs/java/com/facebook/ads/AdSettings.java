package com.facebook.ads;

/** Stand-in for Facebook Audience Network (an ad service, not rebuilt): there are no test devices to register. */
public class AdSettings {

    /**
     * Does nothing here; the real method registers the device as a test device.
     */
    public static void addTestDevice(String deviceHash) {
    }
}

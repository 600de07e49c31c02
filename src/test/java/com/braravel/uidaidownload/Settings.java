package com.braravel.uidaidownload;

import org.robolectric.RuntimeEnvironment;

/** Stores the ten settings through SharedPrefHelper, as SplashActivity does, and clears the timers' flags. */
final class Settings {

    static final String MORE_APPS = "https://play.google.com/store/apps/developer?id=Example";

    /** network, version and cooldown as the server sends them; the rest are non-empty ids. */
    static SharedPrefHelper store(String network, String version, String cooldown) {
        SharedPrefHelper helper = new SharedPrefHelper(RuntimeEnvironment.getApplication());
        helper.setData(SharedPrefHelper.PREF_DESCRIPTION, network);
        helper.setData(SharedPrefHelper.PREF_APP_VERSION, version);
        helper.setData(SharedPrefHelper.PREF_AD_SHOW_TIME, cooldown);
        helper.setData(SharedPrefHelper.PREF_BANNER_GOOGLE, "banner-google");
        helper.setData(SharedPrefHelper.PREF_BANNER_FB, "banner-fb");
        helper.setData(SharedPrefHelper.PREF_INTER_GOOGLE, "inter-google");
        helper.setData(SharedPrefHelper.PREF_INTER_FB, "inter-fb");
        helper.setData(SharedPrefHelper.PREF_APP_ID, "app-google");
        helper.setData(SharedPrefHelper.PREF_MOREAPP_ID, MORE_APPS);
        helper.setData(SharedPrefHelper.PREF_FB_NATIVID, "native-fb");
        // These are static and would carry over between screens and tests; resetting them gives
        // each test a fresh cooldown and no loaded ads.
        ShareActivity.isStartTimer = false;
        ShareActivity.isStartTimer_fb = false;
        Method.mInterAds = null;
        Method.interstitialAd = null;
        return helper;
    }
}

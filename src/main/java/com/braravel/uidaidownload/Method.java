/*
 * Static helpers that place banner ads and show interstitials for two ad networks, Google Mobile
 * Ads and Audience Network, reading each unit id from SharedPrefHelper's shared instance at call
 * time. Interstitials need a set order of calls: SendRequestInterAds or SendRequestInterAds_fb
 * first creates the ad object in a static field, with Google's also starting a load; later the
 * matching Display method shows it if it is ready or asks for another load. When a shown
 * interstitial is closed, the listener attached by the Display method reloads it, clears
 * ShareActivity's flag and restarts its countdown, and that flag gates the next display.
 */
package com.braravel.uidaidownload;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public class Method {

    /**
     * Built once in SendRequestInterAds and reused for every later reload in DisplayInterAds.
     */
    public static AdRequest adRequest;
    public static String Ads = "Ads";
    /**
     * Created by SendRequestInterAds; DisplayInterAds dereferences it, so that request must have
     * run first.
     */
    public static com.google.android.gms.ads.InterstitialAd mInterAds;

    /**
     * Holds the Audience Network banner from the latest fbBannerAdmob call; each call replaces it.
     */
    public static AdView adView;
    /**
     * Created by SendRequestInterAds_fb without loading; the first DisplayInterAds_fb call starts
     * the load.
     */
    public static com.facebook.ads.InterstitialAd interstitialAd;

    /**
     * Callers pass the bannerbotm container itself, and findViewById on a view returns that view
     * when its own id matches.
     */
    public static void ShowBothBanner(Context context, View view) {
        RelativeLayout layout = view.findViewById(R.id.bannerbotm);
        Method.BannerAdmob(context, layout);
    }

    public static void fbShowBothBanner(Context context, View view) {
        RelativeLayout layout = view.findViewById(R.id.bannerbotm);
        Method.fbBannerAdmob(context, layout);
    }

    /**
     * Adds a Google smart banner and an empty full-width child to rella, then loads only if a unit
     * id is stored; the listener then decides the container's visibility.
     */
    public static void BannerAdmob(Context context, final RelativeLayout rella) {
        final RelativeLayout relativeLayout = new RelativeLayout(context);
        // Converts 50 dp to pixels for the current screen density, truncating: at density 2.0 this
        // gives 100 px, and at 1.5 it gives 75.
        int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                50, context.getResources().getDisplayMetrics());

        // The child is as wide as the parent and 50 dp tall; its click listener below only writes
        // a log line.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                pixels);
        relativeLayout.setLayoutParams(params);

        final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
        rella.addView(adView);
        rella.addView(relativeLayout);
        adView.setAdSize(AdSize.SMART_BANNER);

        String bnr_admob_id = SharedPrefHelper.getPrefsHelper().getPref(SharedPrefHelper.PREF_BANNER_GOOGLE);

        // Only a null id takes the else branch; an empty string is still set as the unit id and
        // requested.
        if (bnr_admob_id != null) {
            adView.setAdUnitId(bnr_admob_id);
            Log.w("ADMOB_BANNER_SERVER_ID:", "" + bnr_admob_id);
        } else {
            // With no unit id the container stays hidden and no ad is requested.
            rella.setVisibility(View.GONE);
            Log.w("ADMOB_BANNER_LOCAL_ID", "");
            return;
        }

        // The load starts before the listener is attached, and the listener's callbacks are the
        // only place rella is made visible or hidden after a request.
        adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int error) {
                super.onAdFailedToLoad(error);
                // The error code only changes the log text; every failure ends by hiding the
                // container.
                if (error == AdRequest.ERROR_CODE_NO_FILL) {
                    Log.e("ADMOB", "BANNER_ERROR_CODE_NO_FILL");
                } else if (error == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                    Log.e("ADMOB", "BANNER_ERROR_CODE_INTERNAL_ERROR");
                } else if (error == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                    Log.e("ADMOB", "BANNER_CODE_INVALID_REQUEST");
                } else if (error == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                    Log.e("ADMOB", "BANNER_ERROR_CODE_NETWORK_ERROR");
                } else {
                    Log.e("ADMOB", "onAdFailedToLoad:" + error);
                }
                rella.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("Admob_Loaded_notclick", "---------------------------------");
                rella.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.e("Admob_Touch", "===========");
            }

        });

        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.w("Clicked_Banner_Ads", "-------");
            }
        });

    }

    /**
     * Creates an Audience Network 50-high banner with the stored id as-is, adds it to rella and
     * loads it; only a successful load changes visibility, and errors just log, so rella otherwise
     * keeps its current visibility.
     */
    public static void fbBannerAdmob(Context context, final RelativeLayout rella) {

        String bnr_fb_id = SharedPrefHelper.getPrefsHelper().getPref(SharedPrefHelper.PREF_BANNER_FB);
        adView = new AdView(context, bnr_fb_id, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        rella.addView(adView);
        adView.loadAd();
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FBADMOB", "onAdFailedToLoad:");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("FBADMOB", "ONLOAD_fb:");
                rella.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e("FBADMOB", "CLIK_fb:");
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    /**
     * Each call makes a fresh Google interstitial, replacing any earlier one, sets the stored unit
     * id and starts loading at once with a newly built shared adRequest.
     */
    public static void SendRequestInterAds(Context context) {

        mInterAds = new com.google.android.gms.ads.InterstitialAd(context);
        String inter_ads = SharedPrefHelper.getPrefsHelper().getPref(SharedPrefHelper.PREF_INTER_GOOGLE);

        mInterAds.setAdUnitId(inter_ads);
        adRequest = new AdRequest.Builder().build();
        mInterAds.loadAd(adRequest);
        Log.d(Ads, "Send New Ads Request................ :) ");
    }

    /**
     * Shows the ad only if it has finished loading; otherwise it requests a reload and shows
     * nothing for this call. The listener is attached anew on every call, replacing the previous
     * one.
     */
    public static void DisplayInterAds() {

        if (mInterAds.isLoaded()) {
            mInterAds.show();
            Log.w(Ads, "Ads Is Show................ :) ");
        } else {
            Log.e("AdsLoaded", "Ads not loaded................ :) ");
            mInterAds.loadAd(adRequest);
        }
        mInterAds.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {
                Log.d(Ads, "onAdClosed");
                mInterAds.loadAd(adRequest);
                ShareActivity.isStartTimer = false;
                ShareActivity.Timer(ShareActivity.COUNTER_TIME).start();
                Log.w(Ads, "Send New Ads Request................ :) ");
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.d(Ads, "onAdLeftApplication....");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.w(Ads, "Inters_onAdFailedToLoad===" + i);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.e(Ads, "onAdOpened....---------------------------------------- :) ");
            }
        });

    }

    /**
     * Only constructs the Audience Network interstitial; nothing loads until DisplayInterAds_fb is
     * called.
     */
    public static void SendRequestInterAds_fb(Context context) {

        String inter_ads = SharedPrefHelper.getPrefsHelper().getPref(SharedPrefHelper.PREF_INTER_FB);
        interstitialAd = new com.facebook.ads.InterstitialAd(context, inter_ads);
    }

    public static void DisplayInterAds_fb() {

        // Any exception from the readiness check, show or load is swallowed, and the listener
        // below is still attached.
        try {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else {
                interstitialAd.loadAd();
            }
        } catch (Exception e) {
        }
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("adds_fb", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                interstitialAd.loadAd();
                ShareActivity.isStartTimer_fb = false;
                ShareActivity.Timer_fb(ShareActivity.COUNTER_TIME_fb).start();
                Log.e("adds_fb", "Interstitial ad dismissed_fb.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("adds_fb", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e("adds_fb", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.e("adds_fb", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.e("adds", "Interstitial ad impression logged!");
            }
        });

    }

}

/*
 * Home screen with four image buttons (share text, rate the app, open the more-apps link, open
 * MainActivity), which also holds the static ad cooldown state the other screens read. onCreate
 * reads the cooldown, ad network choice and more-apps link from SharedPrefHelper, prepares the
 * chosen network's interstitial and banner (plus a native ad for Audience Network), and starts
 * both countdown timers with a 100 ms first delay. Each static flag stays false until its
 * CountDownTimer finishes; Method clears it and restarts the timer when an interstitial closes.
 * Every button and the back key try an interstitial only while the selected network's flag is
 * true.
 */
package com.braravel.uidaidownload;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends AppCompatActivity {

    private final String TAG = ShareActivity.class.getSimpleName();
    String adtimer, adType,morapp;
    /**
     * Cooldown in milliseconds after a Google interstitial closes; static so Method's close
     * listener reads the value set here.
     */
    public static long COUNTER_TIME;
    /**
     * Static, so MainActivity reads the same flag, and the value outlives this activity instance.
     */
    public static boolean isStartTimer = false;
    /**
     * First delay of 100 ms, so an interstitial becomes eligible almost immediately after this
     * screen opens.
     */
    public static long COUNTER_TIME_FIRST = 100L;
    /**
     * Holds the most recent timer built by Timer(); each call replaces the reference.
     */
    public static CountDownTimer timer;

    public static long COUNTER_TIME_fb;
    public static boolean isStartTimer_fb = false;
    public static long COUNTER_TIME_FIRST_fb = 100L;
    public static CountDownTimer timer_fb;

    ImageView retimg, shrimg, morimg,statimg;
    private NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        AdSettings.addTestDevice("E6A4EE8AB520C4E9864CFD484B1AA4A0");
        // Read with an empty default so a missing setting reaches the 10 s fallback below.
        adtimer = new SharedPrefHelper(this).getPref(SharedPrefHelper.PREF_AD_SHOW_TIME, "");
        adType = SharedPrefHelper.getPrefsHelper().getPref(SharedPrefHelper.PREF_DESCRIPTION, "");
        morapp = SharedPrefHelper.getPrefsHelper().getPref(SharedPrefHelper.PREF_MOREAPP_ID, "");

        AudienceNetworkAds.initialize(this);

        // An empty or missing setting means a 10 000 ms cooldown. Any other value must parse as a
        // long, or parseLong throws and onCreate fails.
        if (adtimer.matches("")) {
            // 10 * 1000 is the int 10000, widened to long.
            COUNTER_TIME = 10 * 1000;
            COUNTER_TIME_fb = 10 * 1000;
        } else {
            // Both networks share one stored value; for example "30000" gives a 30 s cooldown for
            // each.
            COUNTER_TIME = Long.parseLong(adtimer);
            COUNTER_TIME_fb = Long.parseLong(adtimer);
        }

        // Only the selected network is prepared; "0" also loads the native ad, and any other value
        // prepares neither interstitial nor banner.
        if (adType.matches("1")) {
            Method.SendRequestInterAds(ShareActivity.this);
            Method.ShowBothBanner(ShareActivity.this, findViewById(R.id.bannerbotm));
        } else if (adType.matches("0")) {
                Method.SendRequestInterAds_fb(ShareActivity.this);
                loadNativeAd();
                Method.fbShowBothBanner(ShareActivity.this, findViewById(R.id.bannerbotm));
            }

        // Both countdowns start whatever adType is, so both flags become true after 100 ms.
        Timer(COUNTER_TIME_FIRST).start();
        Timer_fb(COUNTER_TIME_FIRST_fb).start();

        shrimg = findViewById(R.id.shrimg);
        shrimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends fixed plain text through the system chooser; the interstitial check below
                // runs right after the chooser starts.
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, " Download Your AdharCard and Update Yore Detil Using this app.\n \n https://play.google.com/store/apps/details?id=com.braravel.uidaidownload\n \n Install,  rate as and share this application\n \n Learn more by installing UIDAI Aadhar Download and Upadate");
                startActivity(Intent.createChooser(shareIntent, "Share Via"));
                if (adType.matches("1")) {
                    if (isStartTimer) {
                        Method.DisplayInterAds();
                    }
                } else if (adType.matches("0")) {
                    if (isStartTimer_fb) {
                        Method.DisplayInterAds_fb();
                    }
                }
            }
        });
        retimg = findViewById(R.id.retimg);
        retimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the app's store page as a web address in whatever handles it.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.braravel.uidaidownload"));
                startActivity(i);

                if (adType.matches("1")) {
                    if (isStartTimer) {
                        Method.DisplayInterAds();
                    }
                } else if (adType.matches("0")) {
                    if (isStartTimer_fb) {
                        Method.DisplayInterAds_fb();
                    }
                }
            }
        });

        morimg = findViewById(R.id.morimg);
        morimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // morapp is parsed as a URI as stored; an empty or malformed value has no handler,
                // and then nothing opens.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(morapp));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                }

                if (adType.matches("1")) {
                    if (isStartTimer) {
                        Method.DisplayInterAds();
                    }
                } else if (adType.matches("0")) {
                    if (isStartTimer_fb) {
                        Method.DisplayInterAds_fb();
                    }
                }
            }
        });

        statimg = findViewById(R.id.statimg);
        statimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the service list, which reads the same static flags before its own
                // interstitial attempts.
                Intent intent = new Intent(ShareActivity.this, MainActivity.class);
                startActivity(intent);

                if (adType.matches("1")) {
                    if (isStartTimer) {
                        Method.DisplayInterAds();
                    }
                } else if (adType.matches("0")) {
                    if (isStartTimer_fb) {
                        Method.DisplayInterAds_fb();
                    }
                }
            }
        });


         // A missing version defaults to "1", which skips the dialog.
         String Version = SharedPrefHelper.getPrefsHelper().getPref(SharedPrefHelper.PREF_APP_VERSION, "1");

        // Any version value other than "1" shows the update dialog on every launch of this screen;
        // a missing value counts as "1".
        if (!Version.matches("1")) {

            // Reuses the logout layout: the message text is replaced, the rate button is hidden,
            // and only the submit and cancel buttons are wired.
            final Dialog dialog = new Dialog(ShareActivity.this);
            dialog.setContentView(R.layout.logout);
            dialog.setTitle("Dailog Box");
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            final Button cancelButton = dialog.findViewById(R.id.btn_cancel);
            TextView text = dialog.findViewById(R.id.input_mail);
            text.setText("Please Update Your Application...!");
            dialog.show();
            Button submit = dialog.findViewById(R.id.btn_submit);
            Button btn_rate = dialog.findViewById(R.id.btn_rate);
            btn_rate.setVisibility(View.GONE);

            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tries the market: scheme first and, if no app handles it, opens the web
                    // store address instead; either way this activity then finishes.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT
                    // with MULTIPLE_TASK opens it in a separate task.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                    finish();
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Builds a countdown with a 1 s tick and stores it in the static timer field, but does not
     * start it, so callers chain start(). The parameter, not the static field, sets the length;
     * with 10000 the ticks log about 9 down to 0 and onFinish sets isStartTimer true.
     */
    public static CountDownTimer Timer(long COUNTER_TIME) {
        timer = new CountDownTimer(COUNTER_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.w("---------", "seconds remaining: " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                isStartTimer = true;
                Log.w("---------", "Done...isAdDisplay is true");
            }
        };
        return timer;
    }

    /**
     * Same as Timer for Audience Network: it builds but does not start the countdown, and only its
     * finish sets isStartTimer_fb true.
     */
    public static CountDownTimer Timer_fb(long COUNTER_TIME_fb) {
        timer_fb = new CountDownTimer(COUNTER_TIME_fb, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("---------_fb", "seconds remaining_fb: " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                isStartTimer_fb = true;
                Log.e("---------_fb", "Done...isAdDisplay is true_fb");
            }
        };
        return timer_fb;
    }

    @Override
    public void onBackPressed() {
        // The activity finishes first; the interstitial attempt still runs after it.
        super.onBackPressed();
        if (adType.matches("1")) {
            if (isStartTimer) {
                Method.DisplayInterAds();
            }
        } else if (adType.matches("0")) {
            if (isStartTimer_fb) {
                Method.DisplayInterAds_fb();
            }
        }
    }


    /**
     * Requests a native ad with the stored id; of the listener's callbacks only onAdLoaded acts,
     * and loading starts after the listener is attached.
     */
    private void loadNativeAd() {
        String nativeAdId = SharedPrefHelper.getPrefsHelper().getPref(SharedPrefHelper.PREF_FB_NATIVID);
        nativeAd = new NativeAd(this, nativeAdId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores a load result for any ad other than the current nativeAd instance,
                // including after the field is cleared.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }


        });
        nativeAd.loadAd();
    }

    /**
     * Unregisters earlier views, inflates native_ad_layout without attaching and then adds it to
     * native_ad_container, so lookups by id below find its views. It then replaces the ad-choices
     * contents with a fresh options view, fills the text fields and registers the ad.
     */
    private void inflateAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout even when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the call-to-action button are passed as clickable; the media and icon
        // views are passed as separate arguments.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

}

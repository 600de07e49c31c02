/*
 * Drives ShareActivity, MainActivity and WebView_Activity under Robolectric with settings written
 * by Settings.store, then checks the update prompt, the ad cooldown and each ad type. In these
 * cases store's first argument picks the ad network (1 for Google, 0 for Facebook, 5 for none),
 * the second the version that decides the update prompt, and the third the cooldown in
 * milliseconds. Ad load results arrive through the main looper, so the tests advance its simulated
 * clock with idle before checking. Static state on ShareActivity and Method carries the timer
 * flags and interstitials from one screen to the next, and store resets that state at the start of
 * each test.
 */
package com.braravel.uidaidownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Update prompt, cooldown, banners, interstitials and the native ad, through the screens. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Runs every main-looper task that falls due within the next ms milliseconds of simulated
     * clock; no real time passes.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void updatePromptOpensTheMarketLinkAndClosesHome() {
        // Version 2 makes ShareActivity open the update dialog during setup.
        Settings.store("2", "2", "");
        ShareActivity home = Robolectric.setupActivity(ShareActivity.class);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("Please Update Your Application...!",
                ((TextView) prompt.findViewById(R.id.input_mail)).getText().toString());
        // The rate button is hidden in this dialog, leaving submit and cancel.
        assertEquals(View.GONE, prompt.findViewById(R.id.btn_rate).getVisibility());
        prompt.findViewById(R.id.btn_submit).performClick();
        assertEquals("market://details?id=com.braravel.uidaidownload",
                shadowOf(home).getNextStartedActivity().getDataString());
        // After opening the store link, the home screen finishes itself.
        assertTrue(home.isFinishing());
    }

    @Test
    public void updateFallsBackToTheWebPageAndCancelDismissesAndVersionOneShowsNone() {
        Settings.store("2", "2", "");
        String page = "http://play.google.com/store/apps/details?id=com.braravel.uidaidownload";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web page has a resolver, and with checkActivities on, starting an intent that
        // nothing handles throws; the market link therefore fails, and the test expects the web
        // page to be started instead.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShareActivity home = Robolectric.setupActivity(ShareActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        assertEquals(page, shadowOf(home).getNextStartedActivity().getDataString());

        Robolectric.setupActivity(ShareActivity.class);
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.btn_cancel).performClick();
        assertFalse(prompt.isShowing());

        // Forgets earlier dialogs so that the null check below sees only a dialog from the next
        // setup.
        ShadowDialog.reset();
        Settings.store("2", "1", "");
        Robolectric.setupActivity(ShareActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void cooldownIsTenSecondsWhenEmptyElseTheStoredMilliseconds() {
        Settings.store("2", "1", "");
        Robolectric.setupActivity(ShareActivity.class);
        // An empty stored cooldown falls back to 10000 ms for both counters.
        assertEquals(10000, ShareActivity.COUNTER_TIME);
        assertEquals(10000, ShareActivity.COUNTER_TIME_fb);
        Settings.store("2", "1", "2500");
        Robolectric.setupActivity(ShareActivity.class);
        // The stored text 2500 becomes 2500 ms, and both static counters take the same value.
        assertEquals(2500, ShareActivity.COUNTER_TIME);
        assertEquals(2500, ShareActivity.COUNTER_TIME_fb);
    }

    @Test
    public void googleBannerShowsOnceLoadedAndHidesWithoutAUnitId() {
        Settings.store("1", "1", "");
        ViewGroup banner = Robolectric.setupActivity(ShareActivity.class).findViewById(R.id.bannerbotm);
        // One millisecond lets the posted load result run before visibility is checked.
        idle(1);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);

        // With a null Google banner id, the container on the next screen collapses to GONE and
        // holds no ad view.
        SharedPrefHelper.getPrefsHelper().setData(SharedPrefHelper.PREF_BANNER_GOOGLE, null);
        banner = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.bannerbotm);
        idle(1);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void facebookBannerLoadsIntoTheContainer() {
        Settings.store("0", "1", "");
        ViewGroup banner = Robolectric.setupActivity(WebView_Activity.class).findViewById(R.id.bannerbotm);
        idle(1);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void anyOtherNetworkValueShowsNoAds() {
        Settings.store("5", "1", "");
        ShareActivity home = Robolectric.setupActivity(ShareActivity.class);
        idle(200);
        // The start click is the action that loads an interstitial in the Google case, so both
        // interstitial fields must still be null after it.
        home.findViewById(R.id.statimg).performClick();
        idle(1);
        ViewGroup banner = home.findViewById(R.id.bannerbotm);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.native_ad_container)).getChildCount());
        assertNull(Method.mInterAds);
        assertNull(Method.interstitialAd);
    }

    @Test
    public void screensOpenWithoutAdsOrPromptWhenNoSettingsWereSaved() {
        // store returns the helper, whose preferences are then wiped, so every setting reads as
        // absent; the screens must still open, with the 10000 ms default and no ad views.
        Settings.store("", "", "").sharedPreferences.edit().clear().commit();
        Robolectric.setupActivity(ShareActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(10000, ShareActivity.COUNTER_TIME);
        Robolectric.setupActivity(MainActivity.class);
        WebView_Activity browser = Robolectric.setupActivity(WebView_Activity.class);
        assertEquals(0, ((ViewGroup) browser.findViewById(R.id.bannerbotm)).getChildCount());
    }

    @Test
    public void googleInterstitialShowsOnceItsTimerHasFinishedThenCoolsDown() {
        Settings.store("1", "1", "3000");
        ShareActivity home = Robolectric.setupActivity(ShareActivity.class);
        // The first action loads the Google interstitial; it stays loaded and unshown because the
        // first timer has not run out.
        home.findViewById(R.id.statimg).performClick();
        idle(1);
        assertTrue("not shown before the first timer", Method.mInterAds.isLoaded());

        // After 100 ms the first timer has finished, so the share action shows the ad; isLoaded
        // turning false is how the test sees that it was shown.
        idle(100);
        home.findViewById(R.id.shrimg).performClick();
        assertFalse("shown on home", Method.mInterAds.isLoaded());
        // The close callback then reloads the ad and clears isStartTimer, which starts the stored
        // 3000 ms cooldown.
        idle(1);
        assertFalse(ShareActivity.isStartTimer);
        assertTrue("reloaded on close", Method.mInterAds.isLoaded());

        ListView list = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.adharlist);
        shadowOf(list).performItemClick(0);
        assertTrue("not shown during the cooldown", Method.mInterAds.isLoaded());

        // Waiting the stored 3000 ms sets isStartTimer again, so a link followed inside the
        // browser shows the ad.
        idle(3000);
        assertTrue(ShareActivity.isStartTimer);
        WebView_Activity browser = Robolectric.buildActivity(WebView_Activity.class,
                new Intent().putExtra("title", "Aadhar Services").putExtra("key", "https://uidai.gov.in/")).setup().get();
        WebView web = browser.findViewById(R.id.webview);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://uidai.gov.in/en/about");
        assertFalse("shown in the browser", Method.mInterAds.isLoaded());
    }

    @Test
    public void facebookInterstitialLoadsOnTheFirstActionAndShowsOnALaterOne() {
        Settings.store("0", "1", "3000");
        ShareActivity home = Robolectric.setupActivity(ShareActivity.class);
        idle(100);
        // Within 100 ms of setup, the Facebook start timer has already run out.
        assertTrue(ShareActivity.isStartTimer_fb);
        // Here rate is only the first action, and it loads the Facebook interstitial.
        home.findViewById(R.id.retimg).performClick();
        idle(1);
        assertTrue(Method.interstitialAd.isAdLoaded());

        ListView list = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.adharlist);
        // Item 2 of the service list is the later action, and it shows the ad.
        shadowOf(list).performItemClick(2);
        assertFalse("shown from the list", Method.interstitialAd.isAdLoaded());
        idle(1);
        // Dismissal reloads the ad and clears the flag until another 3000 ms pass.
        assertFalse(ShareActivity.isStartTimer_fb);
        assertTrue("reloaded on dismiss", Method.interstitialAd.isAdLoaded());
        idle(3000);
        assertTrue(ShareActivity.isStartTimer_fb);
    }

    @Test
    public void nativeAdFillsItsLayoutOnceLoaded() {
        Settings.store("0", "1", "");
        ShareActivity home = Robolectric.setupActivity(ShareActivity.class);
        ViewGroup container = home.findViewById(R.id.native_ad_container);
        // With network 0, the container holds one native layout straight after setup.
        assertEquals(1, container.getChildCount());
        int[] ids = {R.id.native_ad_title, R.id.native_ad_body, R.id.native_ad_social_context,
                R.id.native_ad_sponsored_label, R.id.native_ad_call_to_action};
        // Each text view in the layout must carry the matching text of the loaded native ad.
        String[] words = {"Advertiser", "Ad text", "Social context", "Sponsored", "Install"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(words[i], ((TextView) container.findViewById(ids[i])).getText().toString());
        }
        assertEquals(View.VISIBLE, container.findViewById(R.id.native_ad_call_to_action).getVisibility());
    }
}

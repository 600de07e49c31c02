/*
 * Runs SplashActivity and MoreActivity against ApiServer, a local HTTP server that answers from a
 * properties file. The server is reached through the JVM's HTTP proxy settings, so the app's
 * plain-HTTP requests go to it. Volley works on its own threads and delivers replies on the main
 * looper, so await alternates between idling the looper and sleeping until a condition holds. The
 * tests check what the launch request stores in SharedPrefHelper, when the splash screen hands on
 * to MoreActivity, the toast for each kind of failure, and the rows, logos and taps of the
 * more-apps list.
 */
package com.braravel.uidaidownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import apistub.ApiServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Launch and more-apps jobs against the API stand-in over real HTTP. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    private HttpServer server;

    private void serve(Path data) throws Exception {
        // Port 0 lets the system pick a free port, which is read back from the server's address.
        server = ApiServer.start(0, data);
        // http.proxyHost and http.proxyPort make HttpURLConnection send every http URL through
        // this server, whatever host the URL names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /** Waits for replies from other threads; clockStep advances the clock for their delayed work. */
    static void await(long clockStep, BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds with a 25 ms sleep each, about 10 s of real time; a clockStep of 0
        // runs only tasks already due and leaves the simulated clock where it is.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(clockStep));
            Thread.sleep(25);
        }
        // Fails the test if the condition never held within the 400 rounds.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void launchStoresTheSettingsThenOpensMoreAppsTwoSecondsLater() throws Exception {
        serve(Paths.get("stubs/server/data.properties"));
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Waits for the native-ad id, the last entry in the table below, as the sign that the
        // settings are stored.
        await(0, () -> SharedPrefHelper.getPrefsHelper().getPref(SharedPrefHelper.PREF_FB_NATIVID) != null);
        SharedPrefHelper prefs = SharedPrefHelper.getPrefsHelper();
        String[][] stored = {{SharedPrefHelper.PREF_DESCRIPTION, "1"}, {SharedPrefHelper.PREF_APP_VERSION, "1"},
                {SharedPrefHelper.PREF_AD_SHOW_TIME, ""}, {SharedPrefHelper.PREF_BANNER_GOOGLE, "banner-google-1"},
                {SharedPrefHelper.PREF_BANNER_FB, "banner-fb-1"}, {SharedPrefHelper.PREF_INTER_GOOGLE, "inter-google-1"},
                {SharedPrefHelper.PREF_INTER_FB, "inter-fb-1"}, {SharedPrefHelper.PREF_APP_ID, "app-google-1"},
                {SharedPrefHelper.PREF_MOREAPP_ID, Settings.MORE_APPS}, {SharedPrefHelper.PREF_FB_NATIVID, "native-fb-1"}};
        for (String[] pair : stored) {
            assertEquals(pair[1], prefs.getPref(pair[0]));
        }
        // await used a clock step of 0, so the simulated clock has not moved: 1999 ms falls just
        // short of the splash delay, and 1 ms more reaches it, which puts the hand-off at 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(MoreActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launchToastsOnAReplyThatIsNotJsonOnAFailedRequestAndWhenOffline() throws Exception {
        Path data = Files.createTempFile("api", ".properties");
        // The server answers the settings request with text that is not JSON, so parsing fails and
        // only a toast follows.
        Files.writeString(data, "YOUR_APP_ID.settings=Server error page\n");
        serve(data);
        Robolectric.setupActivity(SplashActivity.class);
        await(0, () -> "Please Try again".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(SharedPrefHelper.getPrefsHelper().getPref(SharedPrefHelper.PREF_DESCRIPTION));

        // With the server stopped, the request itself fails and the error listener shows the same
        // toast; the reset clears the earlier toast, so await waits for a new one.
        server.stop(0);
        ShadowToast.reset();
        Robolectric.setupActivity(SplashActivity.class);
        await(0, () -> "Please Try again".equals(ShadowToast.getTextOfLatestToast()));

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the splash screen toasts at once and makes no request, so no
        // await is needed.
        shadowOf(network).setActiveNetworkInfo(null);
        Robolectric.setupActivity(SplashActivity.class);
        assertTrue(ShadowToast.showedToast("You are not connected to Internet"));
    }

    @Test
    public void moreAppsListsTheServersAppsWithLogosAndOpensThem() throws Exception {
        serve(Paths.get("stubs/server/data.properties"));
        MoreActivity more = Robolectric.setupActivity(MoreActivity.class);
        ListView list = more.findViewById(R.id.morelist);
        // The adapter is set only after the whole reply is parsed, so a non-null adapter means the
        // list is complete.
        await(0, () -> list.getAdapter() != null);
        String[] names = {"PAN Card Services", "Voter ID Search", "Ration Card List"};
        assertEquals(names.length, list.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            View app = list.getAdapter().getView(i, null, list);
            assertEquals(names[i], ((TextView) app.findViewById(R.id.appnm)).getText().toString());
            // Logos load asynchronously, and the 25 ms clock step also lets delayed image work
            // run.
            await(25, () -> ((ImageView) app.findViewById(R.id.imgapp)).getDrawable() != null);
        }
        View row = list.getAdapter().getView(1, null, list);
        // Tapping row 1 must open that app's store page, as given in the reply data.
        row.findViewById(R.id.linmore).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.voterid",
                shadowOf(more).getNextStartedActivity().getDataString());
        more.findViewById(R.id.btn_start).performClick();
        Intent home = shadowOf(more).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), home.getComponent().getClassName());
    }
}

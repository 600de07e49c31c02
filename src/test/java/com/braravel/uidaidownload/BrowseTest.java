/*
 * Checks the two screens for browsing services: MainActivity's list of 14 entries, and
 * WebView_Activity, which shows one of them in a WebView. The rows come from MainActivity's
 * titleadhr table, whose first column is the shown name. A row click passes a title and a URL to
 * WebView_Activity as the extras title and key. The browser test then drives the WebView's clients
 * and the back key directly through Robolectric's ShadowWebView.
 */
package com.braravel.uidaidownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Test
    public void listShowsFourteenServicesAndATapOpensThatOne() {
        // Version 1 means no update prompt opens over the screen.
        Settings.store("2", "1", "");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = main.findViewById(R.id.adharlist);
        assertEquals(14, list.getAdapter().getCount());
        for (int i = 0; i < 14; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(main.titleadhr[i][0], ((TextView) row.findViewById(R.id.nameadhr)).getText().toString());
            assertNotNull(((ImageView) row.findViewById(R.id.imgad)).getDrawable());
        }
        // Item 4's title and URL must arrive unchanged as the intent's title and key extras.
        shadowOf(list).performItemClick(4);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(WebView_Activity.class.getName(), open.getComponent().getClassName());
        assertEquals("Near by center", open.getStringExtra("title"));
        assertEquals("https://appointments.uidai.gov.in/centersearch.aspx", open.getStringExtra("key"));
    }

    @Test
    public void browserShowsTheTitleLoadsLinksInPlaceAndBackGoesBackFirst() {
        Settings.store("2", "1", "");
        Intent intent = new Intent().putExtra("title", "Aadhar Services").putExtra("key", "https://uidai.gov.in/");
        WebView_Activity browser = Robolectric.buildActivity(WebView_Activity.class, intent).setup().get();
        assertEquals("Aadhar Services", ((TextView) browser.findViewById(R.id.toolbar_title)).getText().toString());
        WebView web = browser.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://uidai.gov.in/", shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getBuiltInZoomControls());

        // Progress 100 means loaded, which hides the progress bar.
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, browser.findViewById(R.id.progressBar).getVisibility());

        // Returning true means the app handles the link itself, here by loading it into the same
        // WebView.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://uidai.gov.in/en/about"));
        assertEquals("https://uidai.gov.in/en/about", shadow.getLastLoadedUrl());

        // With history, back goes back one page and the activity stays; without history, back
        // finishes the activity.
        shadow.setCanGoBack(true);
        pressBack(browser);
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(browser.isFinishing());
        shadow.setCanGoBack(false);
        pressBack(browser);
        assertTrue(browser.isFinishing());
    }

    /**
     * Both down and up are sent, because the framework calls onBackPressed when the tracked back
     * key is released.
     */
    static void pressBack(android.app.Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}

/*
 * Checks ShareActivity's four image buttons in turn, reading each started intent from the shadow
 * activity's queue. Share must go through a chooser wrapping an ACTION_SEND whose text carries
 * this app's package id. Rate and more open URLs, the latter taken from the stored
 * PREF_MOREAPP_ID, and start opens MainActivity.
 */
package com.braravel.uidaidownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void fourButtonsShareRateOpenMoreAppsAndStart() {
        Settings.store("2", "1", "");
        ShareActivity home = Robolectric.setupActivity(ShareActivity.class);
        ShadowActivity shadow = shadowOf(home);

        home.findViewById(R.id.shrimg).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(true, share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.braravel.uidaidownload"));

        home.findViewById(R.id.retimg).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.braravel.uidaidownload",
                shadow.getNextStartedActivity().getDataString());

        home.findViewById(R.id.morimg).performClick();
        assertEquals(Settings.MORE_APPS, shadow.getNextStartedActivity().getDataString());

        home.findViewById(R.id.statimg).performClick();
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // With an empty more-apps link, and checkActivities on so that an intent nothing resolves
        // fails to start, the more button must leave no activity recorded.
        Settings.store("2", "1", "").setData(SharedPrefHelper.PREF_MOREAPP_ID, "");
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home = Robolectric.setupActivity(ShareActivity.class);
        home.findViewById(R.id.morimg).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}

/*
 * Walks through the app as a user launching it would see it, following each intent that an
 * activity starts. Each screen is built with its intent, and then the main looper is advanced in
 * 50 ms steps, with real sleeps for network threads, until the screen starts another activity or
 * 120 steps pass. Either way, the screen's visible texts are printed. The walk ends on the first
 * screen that starts nothing within that time.
 */
package com.braravel.uidaidownload;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apistub.ApiServer;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command, not a test (mvn test leaves it out): starts the API stand-in, launches the
 * manifest's launcher activity as the phone would, opens each activity that the app starts until
 * it waits for the user, and prints each screen's name and texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer server = ApiServer.start(0, Paths.get("stubs/server/data.properties"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        Context app = RuntimeEnvironment.getApplication();
        // The launcher activity from the manifest, which is the same intent a home screen uses.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Cleared so that the loop below waits for this screen's own next intent.
            intent = null;
            // Up to 120 steps: 6 s of simulated clock and about 3 s of real sleep.
            for (int i = 0; i < 120 && intent == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(25);
                intent = shadowOf(activity).getNextStartedActivity();
            }
            System.out.println("== " + screen.getSimpleName());
            print(activity.getWindow().getDecorView());
        }
        System.out.println("== waiting for the user");
        server.stop(0);
    }

    private static void print(View view) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Buttons are TextViews too, so their labels are printed as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * Lists fourteen government service entries, each with a title, a web address and an icon, and
 * opens the tapped entry's address in WebView_Activity. onCreate reads the stored ad network
 * choice into adType once, places the matching banner in the bannerbotm container, and hands
 * titleadhr and imgadhr to AdharAdapter for the list. Each tap starts the web screen first and
 * then tries an interstitial only if the matching static flag in ShareActivity says its cooldown
 * has ended. An adType other than "1" or "0" shows no ads at all.
 */
package com.braravel.uidaidownload;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.braravel.uidaidownload.Adp.AdharAdapter;

public class MainActivity extends AppCompatActivity {

    ListView adharlist;
    String adType;

    /**
     * Each row is {title, address}; the list position indexes this array directly, so row order
     * must match the displayed order, and index 0 goes out as the "title" extra and index 1 as
     * "key".
     */
    String[][] titleadhr = {
            {"Download Aadhar Card", "https://eaadhaar.uidai.gov.in/#/"},
            {"Correction and Update", "https://ssup.uidai.gov.in/web/guest/update"},
            {"Check Correction Status", "https://ssup.uidai.gov.in/web/guest/check-status"},
            {"Aadhar Services", "https://uidai.gov.in/"},
            {"Near by center", "https://appointments.uidai.gov.in/centersearch.aspx"},
            {"Get Aadhar Number", "https://eaadhaar.uidai.gov.in/#/"},
            {"Check Aadhar Status", "https://resident.uidai.gov.in/check-aadhaar-status"},
            {"Find EID/UID", "https://resident.uidai.gov.in/find-uid-eid"},
            {"Bank Link Status", "https://resident.uidai.gov.in/web/resident/bank-mapper"},
            {"Link Aadhar With PAN Card", "https://www1.incometaxindiaefiling.gov.in/e-FilingGS/Services/LinkAadhaarHome.html"},
            {"Verify Aadhar Number", "https://resident.uidai.gov.in/aadhaarverification"},
            {"Verify Email/Mobile Number", "https://resident.uidai.gov.in/verify-email-mobile"},
            {"Lock/Unlock Biometrics", "https://resident.uidai.gov.in/biometric-lock"},
            {"Adhar Authentication History", "https://resident.uidai.gov.in/notification-aadhaar"}};

    /**
     * One drawable per titleadhr row, in the same order: fourteen entries against fourteen rows,
     * passed to AdharAdapter together.
     */
    int[] imgadhr = {R.drawable.oneimg,
            R.drawable.twoimg,
            R.drawable.threeimg,
            R.drawable.four,
            R.drawable.fiveimg,
            R.drawable.siximg,
            R.drawable.sevenimg,
            R.drawable.eightimg,
            R.drawable.nineimg,
            R.drawable.tenimg,
            R.drawable.oneimg,
            R.drawable.twlimg,
            R.drawable.thityimg,
            R.drawable.fortyimg};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // "1" selects Google ads and "0" selects Audience Network; the empty default matches
        // neither branch below, so the screen then has no banner and taps never try an
        // interstitial.
        adType = new SharedPrefHelper(this).getPref(SharedPrefHelper.PREF_DESCRIPTION, "");

        // matches with a plain "1" pattern is a whole-string comparison, so values such as "01" or
        // "1 " fall through both branches.
        if (adType.matches("1")) {
            // The container itself is passed; Method calls findViewById(R.id.bannerbotm) on it
            // again, which returns the view itself because its own id matches.
            Method.ShowBothBanner(MainActivity.this, findViewById(R.id.bannerbotm));
        } else if (adType.matches("0")) {
            Method.fbShowBothBanner(MainActivity.this, findViewById(R.id.bannerbotm));
        }

        adharlist = findViewById(R.id.adharlist);
        AdharAdapter adharAdapter = new AdharAdapter(MainActivity.this, titleadhr, imgadhr);
        adharlist.setAdapter(adharAdapter);

        adharlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, final long l) {

                // position comes straight from the list, so titleadhr[position] relies on the
                // adapter showing exactly the array's rows.
                Intent intent = new Intent(MainActivity.this, WebView_Activity.class);
                intent.putExtra("title",titleadhr[position][0]);
                intent.putExtra("key",titleadhr[position][1]);
                startActivity(intent);

                // The flags start false and turn true only when a ShareActivity countdown
                // finishes, so no interstitial is tried here until that screen has started its
                // timers.
                if (adType.matches("1")) {
                    if (ShareActivity.isStartTimer) {
                        Method.DisplayInterAds();
                    }
                } else if (adType.matches("0")) {
                    if (ShareActivity.isStartTimer_fb) {
                        Method.DisplayInterAds_fb();
                    }
                }
            }
        });
    }
}

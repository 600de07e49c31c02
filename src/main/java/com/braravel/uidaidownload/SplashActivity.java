/*
 * Full-screen splash that posts one settings request to the server and, on a parseable reply,
 * moves on to MoreActivity after two seconds. When the reply's Status is "1", its Response fields
 * are written to SharedPrefHelper and Mobile Ads is initialised with the returned app id. A JSON
 * error or a network error only shows a toast, leaving the user on the splash. The connectivity
 * check runs right after the request is queued and only warns; it does not stop the request.
 */
package com.braravel.uidaidownload;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.MobileAds;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Building the helper registers the static instance that onResponse reaches through
        // getPrefsHelper, so this has to run before the request is queued.
        SharedPrefHelper helper = new SharedPrefHelper(this);
        api_version();
        checkConnection();
    }

    public void api_version() {
        // A new queue is made on each call.
        requestQueue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example/Api/Master/GetSetting",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // getString throws JSONException when Status or Message is missing,
                            // which goes to the catch and skips the navigation.
                            String status = object.getString("Status");
                            String message = object.getString("Message");
                            // Only Status "1" stores settings; any other status still falls
                            // through to the delayed move to MoreActivity, with no preferences
                            // written.
                            if (status.equals("1")) {
                                JSONObject response_data = object.getJSONObject("Response");
                                String Pkg_Name = response_data.getString("Pkg_Name");
                                String Description = response_data.getString("Description");
                                String App_URL = response_data.getString("App_URL");
                                String Banner1 = response_data.getString("Banner1");
                                String Banner2 = response_data.getString("Banner2");
                                String Interstitial1 = response_data.getString("Interstitial1");
                                String Interstitial2 = response_data.getString("Interstitial2");
                                String AdAppId = response_data.getString("AdAppId");
                                String MoreAppURL = response_data.getString("MoreAppURL");
                                String FBNativeId = response_data.getString("FBNativeId");
                                MobileAds.initialize(SplashActivity.this, AdAppId);
                                // Keys do not match the field names: Description goes to
                                // PREF_DESCRIPTION, which WebView_Activity reads as "1" or "0" to
                                // pick the ad network; Pkg_Name goes to PREF_APP_VERSION and
                                // App_URL to PREF_AD_SHOW_TIME.
                                SharedPrefHelper.getPrefsHelper().setData(SharedPrefHelper.PREF_DESCRIPTION, Description);
                                SharedPrefHelper.getPrefsHelper().setData(SharedPrefHelper.PREF_APP_VERSION, Pkg_Name);
                                SharedPrefHelper.getPrefsHelper().setData(SharedPrefHelper.PREF_AD_SHOW_TIME, App_URL);
                                SharedPrefHelper.getPrefsHelper().setData(SharedPrefHelper.PREF_BANNER_GOOGLE, Banner1);
                                SharedPrefHelper.getPrefsHelper().setData(SharedPrefHelper.PREF_INTER_GOOGLE, Interstitial1);
                                SharedPrefHelper.getPrefsHelper().setData(SharedPrefHelper.PREF_BANNER_FB, Banner2);
                                SharedPrefHelper.getPrefsHelper().setData(SharedPrefHelper.PREF_INTER_FB, Interstitial2);
                                SharedPrefHelper.getPrefsHelper().setData(SharedPrefHelper.PREF_APP_ID, AdAppId);
                                SharedPrefHelper.getPrefsHelper().setData(SharedPrefHelper.PREF_MOREAPP_ID, MoreAppURL);
                                SharedPrefHelper.getPrefsHelper().setData(SharedPrefHelper.PREF_FB_NATIVID, FBNativeId);
                            }

                            // The delay starts only after a parsed reply; finish removes the
                            // splash so back from MoreActivity does not return here.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(SplashActivity.this, MoreActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }, 2000);

                        } catch (JSONException e) {
                            // No navigation follows, so the splash stays on screen.
                            Toast.makeText(getApplicationContext(), "Please Try again", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Please Try again", Toast.LENGTH_SHORT).show();
                Log.e("Volley", "Error");

            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                JSONObject request = new JSONObject();
                try {
                    request.put("AppId", "YOUR_APP_ID");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Map<String, String> params = new HashMap<>();
                params.put("Json", request.toString());
                return params;
            }
        };
        // A 20000 ms timeout with 0 retries, so one timeout or failure goes straight to the error
        // listener.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    protected boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netinfo = cm.getActiveNetworkInfo();
        // A network that is still connecting also counts as online.
        if (netinfo != null && netinfo.isConnectedOrConnecting()) {

            return true;

        }

        return false;
    }

    public void checkConnection() {
        // Nothing happens when online; the request above already went out either way.
        if (isOnline()) {
        } else {
            Toast.makeText(this, "You are not connected to Internet", Toast.LENGTH_LONG).show();
        }
    }

}

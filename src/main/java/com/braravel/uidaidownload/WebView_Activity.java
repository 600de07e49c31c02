/*
 * Shows the page named by the "key" intent extra in a WebView, with the "title" extra in the
 * toolbar. The value stored under PREF_DESCRIPTION chooses the ad network: "1" calls the Method
 * helpers for one network and "0" the helpers for the other, while any other value shows no ads.
 * Back presses that go back in page history, leaving the screen, and tapped links inside the page
 * may each show an interstitial, gated by the ShareActivity timer flags for the chosen network.
 */
package com.braravel.uidaidownload;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class WebView_Activity extends AppCompatActivity {

    WebView webView;
    ProgressBar progressBar;

    String adType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Defaults to "", which matches neither "1" nor "0", so with nothing stored no banner is
        // added. matches needs the whole string to equal the pattern.
        adType = new SharedPrefHelper(this).getPref(SharedPrefHelper.PREF_DESCRIPTION, "");
        if (adType.matches("1")) {
            Method.ShowBothBanner(WebView_Activity.this, findViewById(R.id.bannerbotm));
        } else if (adType.matches("0")) {
            Method.fbShowBothBanner(WebView_Activity.this, findViewById(R.id.bannerbotm));
        }
        Toolbar toolbar = findViewById(R.id.toolbar1);
        TextView tv_title = findViewById(R.id.toolbar_title);
        tv_title.setText(getIntent().getStringExtra("title"));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progressBar);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides only at full progress and reappears on the next load.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
        // The inner client below keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setSupportZoom(true);

        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);

        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("key"));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When page history exists the key is consumed here by returning true, so the WebView
        // steps back instead of the activity closing; otherwise the default handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            if (adType.matches("1")) {
                if (ShareActivity.isStartTimer) {
                    Method.DisplayInterAds();
                }
            } else if (adType.matches("0")) {
                if (ShareActivity.isStartTimer_fb) {
                    Method.DisplayInterAds_fb();
                }
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onBackPressed() {
        if (adType.matches("1")) {
            if (ShareActivity.isStartTimer) {
                Method.DisplayInterAds();
            }
        } else if (adType.matches("0")) {
            if (ShareActivity.isStartTimer_fb) {
                Method.DisplayInterAds_fb();
            }
        }
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private class WebViewClient extends android.webkit.WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            view.loadUrl(url);
            if (adType.matches("1")) {
                if (ShareActivity.isStartTimer) {
                    Method.DisplayInterAds();
                }
            } else if (adType.matches("0")) {
                if (ShareActivity.isStartTimer_fb) {
                    Method.DisplayInterAds_fb();
                }
            }
            return true;
        }
    }


}

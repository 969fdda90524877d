/*
 * Opens one url in a screen of its own: launch packs the url and a hide-bars flag into the Intent
 * extras, onCreate loads the url, and onResume reads the flag back each time the screen comes to
 * the front.
 */
package com.bribevo.protocol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.bribevo.dreamgarden.mfjl.R;

/**
 * Shows one url in a full-screen WebView, set up as the agreement dialog sets up its own.
 */
public class WebActivity extends Activity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_HIDE_BARS = "hide_bars";

    /**
     * @param hideBars whether the screen hides the system bars, as FirstActivity does
     */
    public static void launch(Activity activity, String url, boolean hideBars) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_HIDE_BARS, hideBars);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        WebView webView = findViewById(R.id.web_content);
        // The shared settings go on before loadUrl so that the first page already loads with them.
        AgreementDialog.setWebViewConfig(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A missing extra reads as false, so the bars stay shown unless a caller asked to hide
        // them.
        if (getIntent().getBooleanExtra(EXTRA_HIDE_BARS, false)) {
            SystemBarUtil.hideBottomUIMenu(this);
        }
    }
}

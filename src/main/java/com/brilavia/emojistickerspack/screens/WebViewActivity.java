/*
 * Shows a web page whose address and action-bar title come from the intent extras "url" and
 * "title". JavaScript, DOM storage, pop-up windows and automatic media playback are switched on.
 * Page events go to a WebPageClient given this activity, and the web view and progress bar are
 * public so it can reach them. The system back gesture and the up arrow both go through one
 * BackPressedHandler registered on the dispatcher.
 */
package com.brilavia.emojistickerspack.screens;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.listeners.BackPressedHandler;
import app.listeners.WebPageClient;
import com.brilavia.emojistickerspack.R;

public class WebViewActivity extends AppCompatActivity {

    public WebView webView;
    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);

        webView.setBackgroundColor(Color.WHITE);
        // The view is not focusable, so it does not take focus when touched.
        webView.setFocusableInTouchMode(false);
        webView.setFocusable(false);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebPageClient(this));

        getOnBackPressedDispatcher().addCallback(new BackPressedHandler(this, 3));

    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Routing the up arrow through the dispatcher lets the registered BackPressedHandler
        // decide what it does, the same as for a system back press.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

}

/*
 * Shows the activity's WebView and hides its progress bar once a page finishes loading.
 */
package app.listeners;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brilavia.emojistickerspack.screens.WebViewActivity;

public final class WebPageClient extends WebViewClient
{
    public final WebViewActivity activity;

    public WebPageClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // onPageFinished can fire for each page that loads, and repeating these visibility calls
        // changes nothing further.
        activity.webView.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
    }
}

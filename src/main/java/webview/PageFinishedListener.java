package webview;

import android.webkit.WebView;

/**
 * Callback to be invoked when a {@link WebView} page has finished loading.
 */
public interface PageFinishedListener {
    /**
     * Only the view is passed; listeners read anything else, such as the URL, from it.
     */
    void onPageFinished(WebView view);
}

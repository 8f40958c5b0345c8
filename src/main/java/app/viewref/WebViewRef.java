/*
 * Weakly holds a WebView, so the WebView can still be garbage collected.
 */
package app.viewref;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public final class WebViewRef extends WeakReference<WebView> {
    public WebViewRef(WebView webView) {
        super(webView);
    }
}

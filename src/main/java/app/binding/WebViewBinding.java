/*
 * Binds the web view layout, which holds a circular progress bar and a WebView under a
 * ConstraintLayout root. inflate looks up both views and throws if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.jalnelia.mangolingo.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CircularProgressBar loadingProgressBar;
    public final WebView webView;

    public WebViewBinding(ConstraintLayout rootView,
                          CircularProgressBar loadingProgressBar,
                          WebView webView) {
        this.rootView = rootView;
        this.loadingProgressBar = loadingProgressBar;
        this.webView = webView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static WebViewBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_web_view, null, false);
        int id;
        // Each failed lookup leaves id set to the missing view's ID and exits the block; a full
        // success returns from inside it.
        missingId:
        {
            CircularProgressBar loadingProgressBar = (CircularProgressBar) ViewBindings.findChildViewById(root, R.id.loading_progress_bar);
            if (loadingProgressBar != null) {
                id = R.id.web_view;
                WebView webView = (WebView) ViewBindings.findChildViewById(root, R.id.web_view);
                if (webView != null) {
                    return new WebViewBinding((ConstraintLayout) root, loadingProgressBar, webView);
                }
                break missingId;
            }
            // Reached only when the progress bar lookup returned null.
            id = R.id.loading_progress_bar;
        }
        // getResourceName gives the package:type/entry form, so the message names the missing ID,
        // for example ending in id/web_view when only the WebView is absent.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

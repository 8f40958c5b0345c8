/*
 * Sets up a WebViewFragment's WebView for the page named by its WebPageType argument. It maps the
 * argument to a fixed address, enables JavaScript and DOM storage, and attaches a client that
 * drives the progress bar and sends intent links to their browser fallback. It then loads the page
 * and handles back. It reads the fragment's binding and lifecycleScope, so it has to run after the
 * view binding exists.
 */
package app.web

import android.content.Intent
import android.graphics.Bitmap
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.profile.web.WebViewFragment
import app.util.navigateTo

/** The fragment starts the binding under this name (`launchWhenCreated { WebViewFragmentBindCoroutine(this) }`). */
fun WebViewFragmentBindCoroutine(fragment: WebViewFragment) = fragment.bindCoroutine()

/**
 * Returns early, leaving the WebView blank, when the "type" argument is missing.
 */
fun WebViewFragment.bindCoroutine() {
    val pageType = arguments?.get("type") as WebPageType? ?: return
    val webUrl = when(pageType) {
        WebPageType.FAQ -> "https://help.example/faq"
        WebPageType.FAQ_AUDIO -> "https://help.example/microphone-is-not-working"
        WebPageType.TERMS_OF_USE -> "https://help.example/terms-and-conditions"
        WebPageType.OPEN_SOURCE -> "https://help.example/open-source-libraries"
        WebPageType.PRIVACY_POLICY -> "https://help.example/privacy-policy"
        WebPageType.LANGUAGE_REQUEST -> "https://forms.example/language-request"
    }
    val webView = binding.webView
    with(webView.settings) {
        javaScriptCanOpenWindowsAutomatically = true
        javaScriptEnabled = true
        domStorageEnabled = true
    }
    webView.webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Visibility changes wait for the STARTED state, so progress events that arrive while
            // the fragment is stopped take effect once it starts again.
            lifecycleScope.launchWhenStarted { binding.loadingProgressBar.visibility = View.GONE }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            lifecycleScope.launchWhenStarted { binding.loadingProgressBar.visibility = View.VISIBLE }
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            val url = request.url.toString()
            // intent:// links are replaced by their browser fallback URL, if any
            if (url.contains("intent://")) {
                // A URI carrying S.browser_fallback_url yields that extra. Otherwise the intent
                // link is left to the default load below.
                val intent: Intent? = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                val fallbackUrl = intent?.getStringExtra("browser_fallback_url")
                if (fallbackUrl != null) {
                    webView.loadUrl(fallbackUrl)
                    return true
                }
            }
            // Any other link loads in this WebView once: returning false lets it go on.
            return false
        }


    }
    webView.loadUrl(webUrl)

    // Only key-down events act. Back walks WebView history and, once history is exhausted, goes to
    // R.id.settingFragment through navigateTo.
    binding.webView.setOnKeyListener { _, keyCode, event ->
        if (event.action != KeyEvent.ACTION_DOWN) return@setOnKeyListener true
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else findNavController().navigateTo(R.id.settingFragment)

                true
            }
            else -> false
        }
    }


}

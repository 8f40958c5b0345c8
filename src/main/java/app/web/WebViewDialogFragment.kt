/*
 * Shows a help, legal or request page, chosen by a WebPageType argument, inside a dialog as large
 * as the host activity. onCreateDialog builds a titleless WebViewDialog. onCreateView inflates the
 * binding and then, in a lifecycle coroutine, maps the argument to a fixed address, configures the
 * WebView and its client, loads the page and installs a back-key handler. onStart sizes the
 * window. The progress bar follows the client's page-start and page-finish callbacks, and back
 * steps through WebView history before it closes the dialog.
 */
package app.web

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import binding.autoCleared
import app.binding.WebViewBinding
import kotlinx.coroutines.launch

class WebViewDialogFragment : DialogFragment() {
    private var binding by autoCleared<WebViewBinding>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = WebViewDialog(requireContext())
        // A window feature has to be requested before any content is set on the window, so the
        // title is removed here, while the dialog is being created.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    /**
     * Dialog whose back press dismisses it. It handles back when the WebView's own key listener
     * has not consumed the key.
     */
    class WebViewDialog(context: Context) : Dialog(
        context, androidx.appcompat.R.style.Theme_AppCompat_Dialog_Alert
    ) {
        override fun onBackPressed() {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WebViewBinding.inflate(inflater)
        lifecycleScope.launch {
            // If there is no WebPageType under "type", the coroutine stops here, so nothing loads
            // and the view stays empty.
            val pageType = arguments?.get("type") as WebPageType? ?: return@launch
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
                    // launchWhenStarted holds each visibility change until the fragment is at
                    // least started, so a callback that arrives while it is stopped takes effect
                    // when it starts again.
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
                        // With URI_INTENT_SCHEME, a fallback written into the URI as
                        // S.browser_fallback_url becomes the string extra read next. A link
                        // without it falls through to the default load.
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

            // Every event other than a key-down is reported as handled, so back acts once per
            // press. At the start of history the dialog closes instead of going back.
            binding.webView.setOnKeyListener { _, keyCode, event ->
                if (event.action != KeyEvent.ACTION_DOWN) return@setOnKeyListener true
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        if (binding.webView.canGoBack()) {
                            binding.webView.goBack()
                        } else dismiss()

                        true
                    }
                    else -> false
                }
            }
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // If there is no window or no host decor view, sizing is skipped and the dialog keeps the
        // layout from its theme.
        val window: Window = dialog?.window ?: return
        window.setBackgroundDrawableResource(android.R.color.transparent)

        val parentWidth = activity?.window?.decorView?.width ?: return
        val parentHeight = activity?.window?.decorView?.height ?: return
        window.setLayout(parentWidth, parentHeight)
    }
}

/*
 * Displays a web page in a WebView, loading the URL from the intent's "url" extra and showing the
 * "title" extra in the toolbar. TitleChromeClient fills the toolbar from the page's own title only
 * when the toolbar text is still empty, so a supplied title extra takes precedence. The back key
 * steps through the WebView's history first and falls through to default handling only when there
 * is no earlier page.
 */
package com.jalnelia.mangolingo.activities

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import app.main.common.databinding.ActivityGoogleTranslateBinding
import app.main.common.screens.BaseActivity
import app.main.common.screens.GoogleTranslateWebViewClient
import com.jalnelia.mangolingo.R

/**
 * Google translate 액티비티.
 */
class GoogleTranslateActivity : BaseActivity() {

    lateinit var binding: ActivityGoogleTranslateBinding

    /**
     * Inner so it can reach the activity's binding, which exists only after onCreate has run.
     */
    inner class TitleChromeClient : WebChromeClient() {

        override fun onReceivedTitle(view: WebView, title: String) {
            if (TextUtils.isEmpty(binding.toolbarLayout.title.text) && !TextUtils.isEmpty(title)) {
                binding.toolbarLayout.title.text = title
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_google_translate)
        val client = TitleChromeClient()

        binding.webView.isHorizontalScrollBarEnabled = false
        binding.webView.isVerticalScrollBarEnabled = false

        binding.webView.settings.run {
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            javaScriptCanOpenWindowsAutomatically = true
            javaScriptEnabled = true
            allowFileAccess = false
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            useWideViewPort = true
            setSupportMultipleWindows(true)
        }

        binding.webView.webChromeClient = client
        binding.webView.webViewClient = GoogleTranslateWebViewClient()
        // A missing "url" extra loads an empty string instead of passing null.
        binding.webView.loadUrl(intent.getStringExtra("url") ?: "")
        binding.toolbarLayout.title.text = intent.getStringExtra("title")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
                // Returning true consumes the key, so the activity stays open while web history
                // remains.
                return true
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun hasToolbar() = true
}

/*
 * Hosts a web page inside a fragment by inflating its layout and handing the loading work to
 * WebViewLoader, which runs only once the fragment is started. Callers can set webViewType before
 * display, and it defaults to FAQ.
 */
package com.jalnelia.mangolingo.fragments.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding.WebViewBinding
import app.core.main.ui.profile.WebViewLoader
import app.core.main.ui.profile.WebViewRequestType

class WebViewFragment : Fragment() {

    private lateinit var binding: WebViewBinding

    var webViewType: WebViewRequestType = WebViewRequestType.FAQ

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WebViewBinding.inflate(inflater)
        // WebViewLoader is the suspend block, and it is given this fragment.
        lifecycleScope.launchWhenStarted(WebViewLoader(this, null))
        return binding.root
    }
}

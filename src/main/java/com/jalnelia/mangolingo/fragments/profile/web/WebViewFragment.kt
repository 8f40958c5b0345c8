package com.jalnelia.mangolingo.fragments.profile.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import binding.autoCleared
import app.binding.WebViewBinding
import web.WebBaseFragment
import app.web.WebViewFragmentBindCoroutine
import webmodel.WebViewModel

class WebViewFragment : WebBaseFragment() {
    /**
     * Scoped to the activity, so this WebViewModel instance is shared with the activity and other
     * fragments using activityViewModels.
     */
    private val viewModel by activityViewModels<WebViewModel>()
    private var binding: WebViewBinding by autoCleared()

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)= run{
        binding = WebViewBinding.inflate(inflater)
        // Starts after binding is assigned. The bind step runs once the lifecycle is at least
        // CREATED and is cancelled with lifecycleScope.
        lifecycleScope.launchWhenCreated { WebViewFragmentBindCoroutine(this@WebViewFragment) }
        binding.root
    }
}

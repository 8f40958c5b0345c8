/*
 * Hosts a web page screen. It inflates its binding, shares a view model with the activity, and
 * starts the page-binding coroutine once the fragment is created.
 */
package com.jalnelia.mangolingo.fragments.profile.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import binding.autoCleared
import app.binding.WebViewBinding
import androidx.navigation.fragment.findNavController
import app.web.WebViewFragmentBase as WebBaseFragment
import app.web.bindCoroutine
import webmodel.WebViewModel

class WebViewFragment : WebBaseFragment() {
    private val viewModel by activityViewModels<WebViewModel>()
    internal var binding: WebViewBinding by autoCleared()
    /**
     * Looks up the controller on every access rather than caching it.
     */
    val navController get() = findNavController()

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)= run{
        binding = WebViewBinding.inflate(inflater)
        // launchWhenCreated waits for at least the CREATED state, and the lifecycle scope cancels
        // the coroutine when the fragment is destroyed.
        lifecycleScope.launchWhenCreated { bindCoroutine() }
        binding.root
    }
}

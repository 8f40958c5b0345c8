package com.jalnelia.mangolingo.fragments.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.profile.fragments.ActiveTimeFragmentBase
import binding.autoCleared
import binding2.FragmentActiveTimeBinding
import com.jalnelia.mangolingo.viewmodels.profile.ActiveTimeViewModel
import com.jalnelia.mangolingo.viewmodels.subscribe.UserSubscribeViewModel

class ActiveTimeFragment : ActiveTimeFragmentBase() {
    private var binding by autoCleared<FragmentActiveTimeBinding>()
    private val activeTimeViewModel by viewModels<ActiveTimeViewModel>()
    /**
     * Activity-scoped, so subscription changes made on other screens reach this one.
     */
    private val userSubscribeViewModel by activityViewModels<UserSubscribeViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is inflated with no parent, so layout attributes on the root view are not
        // applied.
        return FragmentActiveTimeBinding.inflate(inflater).also {
            binding = it
        }.root
    }

    override fun onStart() {
        super.onStart()

        // Bound to the view lifecycle, so updates stop when the view is destroyed.
        userSubscribeViewModel.subscribeState.observe(viewLifecycleOwner, ::manageSubscribeState)
    }
}

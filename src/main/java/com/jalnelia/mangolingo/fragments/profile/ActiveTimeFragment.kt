/*
 * Inflates the active-time screen into an auto-cleared binding and, once started, watches the
 * activity-wide subscription state. Each emitted subscription value, null included, is passed to
 * an ObserverRouter with case 4. The screen's view model and a LiveDataObserver with case 7 are
 * exposed as fields.
 */
package com.jalnelia.mangolingo.fragments.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.profile.fragments.ActiveTimeFragmentBase
import binding.autoCleared
import app.binding.ActiveTimeBinding as FragmentActiveTimeBinding
import app.injection.LiveDataObserver
import app.injection.ObserverRouter
import com.jalnelia.mangolingo.viewmodels.profile.ActiveTimeViewModel
import com.jalnelia.mangolingo.viewmodels.subscribe.UserSubscribeViewModel

class ActiveTimeFragment : ActiveTimeFragmentBase() {
    var binding by autoCleared<FragmentActiveTimeBinding>()
    /**
     * This field holds the lazy delegate itself, not the view model, so callers reach the view
     * model through its value.
     */
    @JvmField val activeTimeViewModel = viewModels<ActiveTimeViewModel>()
    /** Draws the learning-time list into the day bars (LiveDataObserver case 7). */
    @JvmField val clickHandler = LiveDataObserver(this, 7)
    private val userSubscribeViewModel by activityViewModels<UserSubscribeViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is inflated without a parent and stored before its root is returned, so
        // later callbacks can use it.
        return FragmentActiveTimeBinding.inflate(inflater).also {
            binding = it
        }.root
    }

    override fun onStart() {
        super.onStart()

        // Observing with viewLifecycleOwner ties this observer to the view, so updates stop once
        // the view is destroyed.
        userSubscribeViewModel.isValidSubscribeInfo().observe(viewLifecycleOwner, ::manageSubscribeState)
    }

    /** Any subscription state reloads the learning-time list (ObserverRouter case 4). */
    private fun manageSubscribeState(state: Boolean?) = ObserverRouter(this, 4).onChanged(state)
}

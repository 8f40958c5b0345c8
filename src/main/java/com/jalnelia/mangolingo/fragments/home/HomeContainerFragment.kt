/*
 * Inflates the home container layout and adds a press-back-twice-to-exit rule, screen-view logging
 * and a first-visit check on each resume, and forwarding of navigation events from the
 * activity-scoped feature view model. The back callback is added to the host's dispatcher in
 * onAttach and removed in onDetach, but it is only enabled between onResume and onPause. The
 * navigation observer follows the same pairing, being added in onStart and removed in onStop.
 */
package com.jalnelia.mangolingo.fragments.home

import analytics2.Analytics
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.fragment.app.activityViewModels
import binding.AutoClearedValueFactory
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.viewmodels.config.ConfigViewModel
import feature.FeatureViewModel
import app.home.HiltHomeContainerFragmentBase
import app.home.HomeContainerStartCoroutine

class HomeContainerFragment : HiltHomeContainerFragmentBase() {

    private val featureViewModel: FeatureViewModel by activityViewModels()

    /**
     * Holds the inflated root view assigned in onCreateView.
     */
    var navHostFragment by AutoClearedValueFactory.create<View>(this)
    private val configViewModel: ConfigViewModel by activityViewModels()

    /**
     * Set by the first back press and cleared only in onResume, so a second press at any later
     * time before the next resume finishes the activity.
     */
    private var backPressedOnce = false

    /**
     * Created disabled, so it intercepts nothing until onResume enables it.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // 첫 번째 뒤로가기는 안내 토스트, 두 번째 뒤로가기는 종료
            if (!backPressedOnce) {
                backPressedOnce = true
                context?.let { ctx ->
                    Toast.makeText(ctx, R.string.ready_finish, Toast.LENGTH_SHORT).show()
                }
            } else {
                activity?.finish()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the context is not a dispatcher owner, no callback is added and back presses get
        // their default handling.
        val dispatcherOwner = context as? OnBackPressedDispatcherOwner
        dispatcherOwner?.onBackPressedDispatcher?.addCallback(backPressedCallback)
    }

    override fun onDetach() {
        // Removing it stops the dispatcher from holding a callback that refers to a detached
        // fragment.
        backPressedCallback.remove()
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_home_container, container, false)
        navHostFragment = view

        return view
    }

    override fun onPause() {
        // Disabled while paused so back presses on a screen in front of this one reach other
        // handlers.
        backPressedCallback.isEnabled = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreenView("home", null)
        configViewModel.configRepository.checkFirstVisitHome()
        backPressedCallback.isEnabled = true
        // Clears any first press from an earlier visit, so returning to home needs two presses
        // again.
        backPressedOnce = false
    }

    override fun onStart() {
        super.onStart()
        // Null events are ignored.
        featureViewModel.navigationEvent.observe(viewLifecycleOwner) { event ->
            if (event != null) HomeContainerStartCoroutine(this, event)()
        }
    }

    override fun onStop() {
        // Without this, each stop and start cycle would add another observer and handle each event
        // more than once.
        featureViewModel.navigationEvent.removeObservers(viewLifecycleOwner)
        super.onStop()
    }
}

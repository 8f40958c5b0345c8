/*
 * Hosts the topic screen and takes over back presses while it is resumed: a press clears the
 * navigation helper's state and navigates to the home container. The callback is added to the
 * activity's dispatcher in onAttach and removed in onDetach. It is enabled in onResume and
 * disabled in onPause, and it also disables itself after it handles a press. Each resume logs a
 * screen view and a visit event.
 */
package com.jalnelia.mangolingo.fragments.topic

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import analytics2.Analytics
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.FragmentTopicContainerBinding
import navigation.NavigationHelper
import navigation.NavigationViewModel
import app.hilt.fragments2.BaseTopicContainerFragment
import binding.autoCleared

class TopicContainerFragment : BaseTopicContainerFragment() {
    private var binding: FragmentTopicContainerBinding by autoCleared()
    private val navigatorViewModel: NavigationViewModel by activityViewModels()
    private val backViewModel: NavigationHelper by activityViewModels()

    /**
     * Starts disabled, so adding it in onAttach does not catch back presses before the fragment
     * resumes.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // Resets first, then navigates. Disabling afterwards lets later presses reach other
            // handlers until the next resume.
            backViewModel.reset()
            navigatorViewModel.navigate(R.id.homeContainerFragment)
            isEnabled = false
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(backPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //node. viewfinding
        binding = FragmentTopicContainerBinding.bind(inflater.inflate(R.layout.fragment_topic_container, container, false))
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with the addCallback in onAttach, so a detached fragment leaves no callback in the
        // dispatcher.
        backPressedCallback.remove()
    }

    override fun onPause() {
        // Disabled before super.onPause, so back presses stop reaching this screen once it leaves
        // the foreground.
        backPressedCallback.isEnabled = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs a screen view and a visit again.
        Analytics.logScreenView("topic", null)
        Analytics.logEventWithSuffix("visit", "topic")
        backPressedCallback.isEnabled = true
    }
}

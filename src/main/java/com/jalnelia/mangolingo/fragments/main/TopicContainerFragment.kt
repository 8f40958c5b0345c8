/*
 * Hosts the topic section's navigation. TopicViewModel navigation events and NavigationViewModel
 * page events become navigate calls on the nav controller found from this fragment's view. A back
 * callback, enabled only while the fragment is resumed, returns to the main topics screen and from
 * there hands control to the home container. The callback is registered in onAttach, re-registered
 * in onCreateView, and removed in onDestroyView.
 */
package com.jalnelia.mangolingo.fragments.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import app.base.core.model.main.NavigationViewModel
import app.base.core.model.topic.TopicViewModel
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.db.logEvent
import com.jalnelia.mangolingo.db.screenEvent
import kotlinx.coroutines.launch

class TopicContainerFragment : Fragment() {
    private val topicViewModel: TopicViewModel by activityViewModels()
    private val navigationViewModel: NavigationViewModel by activityViewModels()
    private lateinit var navHostFragment: View

    /**
     * The callback starts disabled. onResume and onPause toggle it, so it acts only while this
     * fragment is resumed.
     */
    private val backPressCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            val navController = navHostFragment.findNavController()
            // At the section root, back resets topic state, requests the home container and
            // disables itself. Elsewhere it jumps straight to the main topics screen.
            if (navController.currentDestination?.id == R.id.mainTopicsFragment) {
                topicViewModel.resetState()
                navigationViewModel.navigate(R.id.homeContainerFragment)
                isEnabled = false
            } else {
                topicViewModel.navigate(R.id.mainTopicsFragment)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? OnBackPressedDispatcherOwner)?.onBackPressedDispatcher?.addCallback(
            backPressCallback
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_topic_container, container, false)
        navHostFragment = view
        // Removing before re-adding keeps a single registration. It also makes this the most
        // recently added callback, which the dispatcher asks first.
        backPressCallback.remove()
        (context as? OnBackPressedDispatcherOwner)?.onBackPressedDispatcher?.addCallback(
            backPressCallback
        )

        lifecycleScope.launch {
            // These observers are tied to the view's lifecycle, so they stop with this view and
            // each new view registers a fresh pair.
            topicViewModel.navigationEvent.observe(viewLifecycleOwner) { event ->
                if (event != null) {
                    // Navigation waits until the fragment is at least started.
                    lifecycleScope.launchWhenStarted {
                        navHostFragment.findNavController().navigate(event.destinationId, event.args)
                    }
                }
            }

            navigationViewModel.pageEvent.observe(viewLifecycleOwner) { event ->
                if (event != null && event.destinationId == R.id.topicContainerFragment) {
                    val navController = navHostFragment.findNavController()
                    // Page events for this container return to the main topics screen unless it is
                    // already shown. The event is marked as handled only when a navigation is
                    // requested.
                    if (navController.currentDestination?.id != R.id.mainTopicsFragment) {
                        topicViewModel.navigate(R.id.mainTopicsFragment)
                        navigationViewModel.markNavigated()
                    }
                }
            }
        }

        return navHostFragment
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the onCreateView registration; the next view adds the callback again.
        backPressCallback.remove()
    }

    override fun onPause() {
        super.onPause()
        backPressCallback.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        screenEvent("topic")
        logEvent("visit", "topic")
        // Screen and visit analytics fire on every resume.
        backPressCallback.isEnabled = true
    }

}

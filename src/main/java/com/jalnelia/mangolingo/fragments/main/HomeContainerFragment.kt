/*
 * Hosts the home screen layout, adds a press-back-twice-to-exit handler, and forwards navigation
 * events from the activity-scoped HomeViewModel. The back callback is registered on attach and
 * removed on detach, and it is enabled only between onResume and onPause, so it intercepts back
 * presses only while this fragment is resumed. Navigation events are observed from onStart to
 * onStop, and each non-null event goes to handleNavigation.
 */
package com.jalnelia.mangolingo.fragments.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.core.base.data.NavigationEvent
import app.core.base.data.viewmodel.HomeViewModel
import app.core.base.ui.main.handleNavigation
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.db.logScreenView
import com.jalnelia.mangolingo.prefs.FirebasePref

class HomeContainerFragment : Fragment() {
    private lateinit var rootView: View
    private val viewModel: HomeViewModel by activityViewModels()
    private var exitWarningShown = false
    /**
     * Created disabled, and onResume turns it on. The first press shows a toast and sets
     * exitWarningShown, and a second press before the next resume finishes the activity.
     */
    private val backPressCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if (!exitWarningShown) {
                exitWarningShown = true
                context?.let { Toast.makeText(it, R.string.ready_finish, Toast.LENGTH_SHORT).show() }
            } else {
                activity?.finish()
            }
        }
    }

    /**
     * The callback is registered only when the host context is an OnBackPressedDispatcherOwner;
     * otherwise it is never added.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? OnBackPressedDispatcherOwner)?.onBackPressedDispatcher
            ?.addCallback(backPressCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        rootView = inflater.inflate(R.layout.fragment_home_container, container, false)
        return rootView
    }

    override fun onDetach() {
        super.onDetach()
        backPressCallback.remove()
    }

    override fun onPause() {
        super.onPause()
        backPressCallback.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        logScreenView("home")
        FirebasePref.checkFirstVisitHome(requireContext())
        backPressCallback.isEnabled = true
        // Reset on each resume, so returning to this screen again needs two presses to exit.
        exitWarningShown = false
    }

    override fun onStart() {
        super.onStart()
        viewModel.navigationEvents.observe(viewLifecycleOwner, object : Observer<NavigationEvent?> {
            override fun onChanged(value: NavigationEvent?) {
                value?.let {
                    lifecycleScope.launchWhenStarted { handleNavigation(this@HomeContainerFragment, it) }
                }
            }
        })
    }

    override fun onStop() {
        // Removing the observers tied to viewLifecycleOwner stops the next onStart from stacking a
        // second observer.
        viewModel.navigationEvents.removeObservers(viewLifecycleOwner)
        super.onStop()
    }
}

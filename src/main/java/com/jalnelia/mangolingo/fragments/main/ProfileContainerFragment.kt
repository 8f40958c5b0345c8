/*
 * Hosts the profile section's navigation. Navigation requests from ProfileViewModel and page
 * requests from NavigationViewModel become navigate calls on the nav controller found from this
 * fragment's view. All three view models are shared at activity scope, so their events and state
 * outlive this fragment. A back callback, enabled only while the fragment is resumed, steps back
 * to the profile main screen and from there hands control to the home container. Observers are
 * registered in onStart once per view, and a child result listener opens a level test on request.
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
import app.base.core.model.main.AccountViewModel
import app.base.core.model.main.NavigationViewModel
import app.base.core.model.profile.ProfileViewModel
import app.base.core.ui.test.level.LevelTestFragment
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.db.logEvent
import com.jalnelia.mangolingo.db.screenEvent
import kotlinx.coroutines.launch

class ProfileContainerFragment : Fragment() {
    private val profileViewModel: ProfileViewModel by activityViewModels()
    private val navigationViewModel: NavigationViewModel by activityViewModels()
    private val accountViewModel: AccountViewModel by activityViewModels()
    private lateinit var navHostFragment: View
    /**
     * Guards onStart, which can run several times for one view, against adding duplicate
     * observers. It is cleared in onDestroyView so the next view registers its own.
     */
    private var observersRegistered = false

    /**
     * The callback starts disabled. onResume enables it and onPause disables it, so back presses
     * reach it only while this fragment is resumed.
     */
    private val backPressCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // Without a view there is no nav controller to query, so the press is consumed and
            // ignored.
            if (!::navHostFragment.isInitialized) return

            val navController = navHostFragment.findNavController()
            // At the section root, back leaves the section: state is reset and the home container
            // is requested. The callback then disables itself, so later presses go to other
            // handlers until the next onResume.
            if (navController.currentDestination?.id == R.id.profileMainFragment) {
                profileViewModel.resetState()
                navigationViewModel.navigate(R.id.homeContainerFragment)
                isEnabled = false
            } else {
                // Elsewhere in the section, back goes straight to the profile main screen rather
                // than popping one entry. The request is routed through the navigationEvent
                // observer below.
                profileViewModel.navigate(R.id.profileMainFragment)
            }
        }
    }

    /**
     * Registered without a lifecycle owner, so it stays registered until remove() in
     * onDetach. If the host is not a dispatcher owner, nothing is registered.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? OnBackPressedDispatcherOwner)?.onBackPressedDispatcher?.addCallback(
            backPressCallback
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_profile_container, container, false)
        navHostFragment = view
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        observersRegistered = false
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
        // Screen and visit analytics fire on every resume, not only the first.
        screenEvent("mypage")
        logEvent("visit", "mypage")
        backPressCallback.isEnabled = true
    }

    override fun onStart() {
        super.onStart()
        if (observersRegistered) return
        observersRegistered = true

        profileViewModel.navigationEvent.observe(viewLifecycleOwner) { event ->
            if (event != null) {
                val navController = navHostFragment.findNavController()
                // Navigation runs in the fragment's lifecycleScope, so it is dropped if the
                // fragment is destroyed first.
                lifecycleScope.launch {
                    navController.navigate(event.destinationId, event.args)
                }
                // Arriving at the main screen clears profile state, the same reset that back press
                // does at the root.
                if (event.destinationId == R.id.profileMainFragment) {
                    profileViewModel.resetState()
                }
            }
        }

        accountViewModel.alarm.observe(viewLifecycleOwner) { alarm ->
            lifecycleScope.launchWhenStarted {
                profileViewModel.updateAlarm(alarm)
            }
        }

        // 내부 이동 처리 (bookmark 등)
        navigationViewModel.pageEvent.observe(viewLifecycleOwner) { event ->
            if (event != null && event.destinationId == R.id.profileContainerFragment) {
                // The page argument picks the child screen; for example, page = "bookmark" opens
                // bookmarkFragment. markNavigated is called only after a navigation is requested.
                val page = event.args?.get("page")
                when (page) {
                    "bookmark" -> {
                        profileViewModel.navigate(R.id.bookmarkFragment)
                        navigationViewModel.markNavigated()
                    }

                    "recent_lessons" -> {
                        profileViewModel.navigate(R.id.recentLessonsFragment)
                        navigationViewModel.markNavigated()
                    }

                    else -> {
                        val navController = navHostFragment.findNavController()
                        // Any other or missing page returns to the main screen unless it is
                        // already shown. In that case nothing is requested and the event is left
                        // unmarked.
                        if (navController.currentDestination?.id != R.id.profileMainFragment) {
                            profileViewModel.navigate(R.id.profileMainFragment)
                            navigationViewModel.markNavigated()
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener lives with the view, so restart requests are handled only while a view
        // exists. Each request adds a new LevelTestFragment tagged "retake_level_test" without a
        // container view.
        childFragmentManager.setFragmentResultListener(
            "restart_level_test", viewLifecycleOwner
        ) { _, _ ->
            childFragmentManager.beginTransaction().apply {
                add(LevelTestFragment::class.java, null, "retake_level_test")
            }.commit()
        }
    }
}

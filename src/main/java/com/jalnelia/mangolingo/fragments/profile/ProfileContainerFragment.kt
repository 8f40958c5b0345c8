/*
 * Hosts the profile section's nested navigation and routes navigation requests, review alarms,
 * home events and level-test restarts into it. Navigation events from the shared
 * ProfileNavViewModel drive the inner nav controller, and the view model is then reset. A
 * back-press callback is registered on the activity's dispatcher at attach and removed at detach.
 * It is enabled only between onResume and onPause, and either returns to the profile main screen
 * or hands control back to home. A "restart_level_test" fragment result from a child adds the
 * retake flow on top.
 */
package com.jalnelia.mangolingo.fragments.profile

import analytics2.Analytics
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import app.injection.ObserverRouter
import app.leveltest.RetakeLevelTestContainerFragment
import app.profile.fragments.alarmNavigationAction
import app.profile.fragments.profileContainerNavigationAction
import com.jalnelia.mangolingo.db.Alarm
import kotlinx.coroutines.launch
import navigation.ParticleEmitterConfig
import app.profile.fragments.ProfileContainerFragmentBase
import binding.autoCleared
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.viewmodels.main.AlarmViewModel
import navigation.HomeViewModel
import navigation.ProfileNavViewModel

class ProfileContainerFragment : ProfileContainerFragmentBase() {
    val profileNavViewModel by activityViewModels<ProfileNavViewModel>()
    val homeViewModel by activityViewModels<HomeViewModel>()
    internal val alarmViewModel by activityViewModels<AlarmViewModel>()
    private var navHostFragment by autoCleared<View>()
    val navHostView: View get() = navHostFragment
    /**
     * Created disabled; onResume enables it, so back presses are intercepted only while this
     * fragment is resumed.
     */
    private val backPressCallback =
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                // findNavController throws if the view has no nav controller; any failure disables
                // the callback, so later back presses go to the dispatcher's other handlers.
                runCatching {
                    val navHostContainerController = navHostFragment.findNavController()

                    // Back from the profile main screen leaves to home; elsewhere it returns to profile main
                    if (navHostContainerController.currentDestination?.id == R.id.profileMainFragment) {
                        profileNavViewModel.reset()
                        homeViewModel.navigate(R.id.homeContainerFragment)
                        // Disabling lets the next back press fall through while home is shown; the
                        // next onResume turns it back on.
                        isEnabled = false
                    } else {
                        profileNavViewModel.navigate(R.id.profileMainFragment)
                    }
                }.onFailure {
                    isEnabled = false
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater
            .inflate(R.layout.fragment_profile_container, container, false)
            .also {
                navHostFragment = it
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (context as? OnBackPressedDispatcherOwner)?.onBackPressedDispatcher?.addCallback(backPressCallback)
    }

    override fun onDetach() {
        super.onDetach()

        backPressCallback.remove()
    }

    override fun onStart() {
        super.onStart()

        profileNavViewModel.navigationEvent.observe(viewLifecycleOwner, ::navigate)
        alarmViewModel.reviewAlarm.observe(viewLifecycleOwner, ::onReviewAlarm)
        homeViewModel.homeEvent.observe(viewLifecycleOwner, ::onHomeEvent)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        childFragmentManager.setFragmentResultListener(
            "restart_level_test",
            viewLifecycleOwner,
            ::onLevelTestResult,
        )
    }

    override fun onResume() {
        super.onResume()

        Analytics.logScreenView("mypage", null)
        Analytics.logEventWithSuffix("visit", "mypage")

        // Enabled here and disabled before super.onPause, so back handling matches the resumed
        // window.
        backPressCallback.isEnabled = true
    }

    override fun onPause() {
        backPressCallback.isEnabled = false

        super.onPause()
    }

    private fun navigate(event: ParticleEmitterConfig?) {
        event ?: return
        // The event becomes a coroutine block run against the inner nav controller; the shared
        // navigation state is then reset once for each non-null event.
        lifecycleScope.launch(block = profileContainerNavigationAction(event, navHostFragment.findNavController()))
        profileNavViewModel.reset()
    }

    private fun onReviewAlarm(alarm: Alarm?) {
        // launchWhenStarted holds the alarm's navigation block until the fragment is at least
        // started; a null alarm is still passed to the action.
        lifecycleScope.launchWhenStarted(alarmNavigationAction(alarm))
    }

    /**
     * Each home event, null included, goes to an ObserverRouter with case 5.
     */
    private fun onHomeEvent(event: ParticleEmitterConfig?) = ObserverRouter(this, 5).onChanged(event)

    /** A child asked to take the placement test again: the retake flow opens over the profile. */
    @Suppress("UNUSED_PARAMETER")
    private fun onLevelTestResult(requestKey: String, result: Bundle) {
        // The retake container is added by class, with null arguments, under the retake_level_test
        // tag in the child manager, so its lifetime follows this container's children.
        childFragmentManager.beginTransaction()
            .add(RetakeLevelTestContainerFragment::class.java, null, "retake_level_test")
            .commit()
    }
}

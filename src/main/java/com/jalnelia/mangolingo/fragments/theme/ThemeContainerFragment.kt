/*
 * Hosts the theme section, whose inflated root view supplies the NavController for its screens.
 * Three activity-scoped view models drive navigation: theme detail events, generic navigation
 * events and home navigation events each trigger a navigate call. A back callback is added to the
 * activity dispatcher on attach but enabled only between onResume and onPause. From a theme screen
 * it returns to the theme list, and from the list it hands control to the home container and
 * disables itself.
 */
package com.jalnelia.mangolingo.fragments.theme

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import com.jalnelia.mangolingo.R
import analytics2.Analytics
import app.injection.ObserverRouter
import navigation.NavigationViewModel
import navviewmodels.HomeNavigationViewModel
import navviewmodels.ThemeNavigationViewModel
import themebase.Hilt_ThemeContainerFragment
import binding.autoCleared

class ThemeContainerFragment : Hilt_ThemeContainerFragment() {
    private var navHostFragment: View by autoCleared()
    val themeListViewModel: ThemeNavigationViewModel by activityViewModels()

    /** The root view, whose NavController the theme screens' navigation uses. */
    val navHostFragmentView get() = navHostFragment
    val homeViewModel: HomeNavigationViewModel by activityViewModels()
    private val navigationViewModel: NavigationViewModel by activityViewModels()

    /**
     * The callback starts disabled and is switched on in onResume, so it intercepts back only
     * while this fragment is resumed.
     */
    private val backPressedCallback = ThemeBackPressedCallback()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (context as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(backPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_theme_container, container, false).apply {
        // The view is stored before any observer runs, so the back callback can look up the
        // NavController from it.
        navHostFragment = this

        themeListViewModel.themeDetailEvent.observe(viewLifecycleOwner) {
            val direction = MainThemeListFragmentDirections.actionFromListToDetail(
                theme = it.themeInfo,
                percent = it.percent,
                isMembership = it.isMembership
            )
            // Inside apply, findNavController is the View extension and resolves the controller
            // from this inflated view.
            findNavController().navigate(direction)
        }
        // A null event is skipped. reset() is called before navigate, so it runs even if navigate
        // throws.
        themeListViewModel.navigationEvent.observe(viewLifecycleOwner) { event ->
            event ?: return@observe
            themeListViewModel.reset()
            findNavController().navigate(event.destinationId, event.args, event.options)
        }
        // Home events are passed straight to navigate, with no null check or reset.
        homeViewModel.navigationEvent.observe(viewLifecycleOwner) {
            findNavController().navigate(it)
        }
        // The theme tab tapped again (MainActivity) brings the theme list back.
        navigationViewModel.liveData.observe(viewLifecycleOwner, ObserverRouter(this@ThemeContainerFragment, 15))
    }

    override fun onDetach() {
        super.onDetach()

        backPressedCallback.remove()
    }

    override fun onPause() {
        // The callback is disabled before super.onPause, so back presses during the pause fall
        // through to other handlers.
        backPressedCallback.isEnabled = false

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // This is logged on every resume, including a return from another screen, so each visit is
        // counted.
        Analytics.logScreenView("theme", null)
        Analytics.logEventWithSuffix("visit", "theme")
        backPressedCallback.isEnabled = true
    }

    private inner class ThemeBackPressedCallback : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // Any exception, for example from findNavController, disables the callback so that the
            // next back press reaches the dispatcher's other handlers.
            runCatching {
                val navController = navHostFragment.findNavController()
                val currentDestinationId = navController.currentDestination?.id
                // Example: on a detail screen, back asks the view model to show the list. On the
                // list, it resets the theme state, moves home and disables itself until the next
                // onResume.
                if (currentDestinationId != R.id.mainThemeListFragment) {
                    themeListViewModel.navigateTo(R.id.mainThemeListFragment)
                } else {
                    themeListViewModel.reset()

                    homeViewModel.navigateTo(R.id.homeContainerFragment)
                    isEnabled = false
                }
            }.onFailure {
                isEnabled = false
            }
        }
    }
}

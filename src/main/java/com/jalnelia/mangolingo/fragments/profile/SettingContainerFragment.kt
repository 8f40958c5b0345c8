/*
 * Shows the settings screens as a full-screen dialog that holds its own navigation host and routes
 * the settings view model's requests into it. The dialog slides in with a vertical animation and
 * gets a transparent, full-screen window on each start. The settings pages post destinations
 * through the view model and this fragment performs them. Both the view model's go-to-setting
 * signal and the back key step back to the settings list first, and close the dialog only when
 * that list is already showing. The dialog also closes once the shared view model reports that
 * profile data has loaded.
 */
package com.jalnelia.mangolingo.fragments.profile

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import binding.autoCleared
import com.jalnelia.mangolingo.R
import app.profile.fragments.SettingContainerFragmentBase
import kotlinx.coroutines.launch
import viewmodels.SettingViewModel
import viewmodels.SharedViewModel
import navigation.navigateSafely

class SettingContainerFragment : SettingContainerFragmentBase() {
    val settingViewModel: SettingViewModel by activityViewModels()
    private val sharedViewModel: SharedViewModel by activityViewModels()

    /**
     * The inflated root of the layout, not a fragment; it is released when the view goes away, so
     * read it only while a view exists.
     */
    private var navHostFragment: View by autoCleared()
    val navHostView: View get() = navHostFragment
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The inner dialog class is used so that back presses can see this fragment's nav host and
        // view model.
        return ContainerDialog(requireContext(), theme).apply {
            lifecycleScope.launch {
               // Set from a coroutine on the fragment's lifecycle scope, so the animation style is
               // applied after onCreateDialog has returned the dialog.
               window?.attributes?.windowAnimations = R.style.NavigationSlideVerticalTransition

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is kept so that later findNavController calls can find the nested host's
        // controller from this view.
        navHostFragment = inflater.inflate(R.layout.fragment_setting_container, container, false)
        return navHostFragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page it was opened for (ProfileContainerSettingCoroutine's params, e.g. "study_reminder") goes to the settings list, which opens it.
        (childFragmentManager.fragments.first() as NavHostFragment).navController.setGraph(R.navigation.setting, arguments)
        // Observed once per view, so a stop and start adds no second observer and replays nothing.
        settingViewModel.goToSetting.observe(viewLifecycleOwner) {
            // The decor view is used only as the scope of apply; the navigation reads the stored
            // root view, not the window.
            dialog!!.window!!.decorView.apply {
                lifecycleScope.launch {
                    val navController = navHostFragment.findNavController()
                    // Off the list, this asks the view model to navigate, and the navigationEvent
                    // observer below carries that out; on the list, the dialog closes.
                    if (navController.currentDestination?.id != R.id.settingFragment) {
                        settingViewModel.navigate(R.id.settingFragment)
                    } else {
                        this@SettingContainerFragment.dismiss()
                    }

                }
            }
        }
        // The settings pages post their destinations; the dialog's own nav host goes there.
        settingViewModel.navigationEvent.observe(viewLifecycleOwner) { event ->
            event ?: return@observe
            // This uses the dialog's own nav host, so destinations resolve against the setting
            // graph set above.
            navHostFragment.findNavController().navigateSafely(event.destinationId, event.args, event.options)
            settingViewModel.reset()
        }
        sharedViewModel.onProfileDataLoaded.observe(viewLifecycleOwner){
            // Once profile data has loaded, the settings dialog closes wherever it is in its
            // stack.
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        lifecycleScope.launch {
            dialog?.window?.apply {
                // The window background is cleared and the window is sized to match its parent on
                // every start, not only the first.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ) // 배경 투명
            }
        }
    }

    // Back press returns to the setting screen first; the dialog closes only from there
    inner class ContainerDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
        override fun onBackPressed() {
            // The learning-purpose page's curriculum loading can't be left (as GarvaVikSettingDialog's LoadingBlockingDialog)
            val purposePage = navHostFragment.findViewById<View>(R.id.learning_purpose_nav_host)
            // While the nested learning-purpose host shows curriculum loading, back does nothing
            // at all.
            if (purposePage?.findNavController()?.currentDestination?.id == R.id.curriculumLoading) return
            navHostFragment.apply {

                lifecycleScope.launch {
                    // This reads the fragment's property, so this local name shadows the outer one
                    // on purpose.
                    val navHostFragment = this@SettingContainerFragment.navHostFragment
                    val navController = navHostFragment.findNavController()
                    val currentFragmentId = navController.currentDestination?.id
                    if (currentFragmentId == R.id.settingFragment) {
                        // Only the settings list closes the dialog, through Dialog's default back
                        // handling.
                        super.onBackPressed()
                    } else {
                        settingViewModel.navigate(R.id.settingFragment)
                    }
                }
            }
        }
    }

}

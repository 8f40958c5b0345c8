/*
 * Shows the learning purpose setting flow as a full-screen dialog whose content is a navigation
 * host inflated from a layout. onCreateView inflates that host, stores it in navHostFragment and
 * sends the activity-scoped navigation events to ObserverRouter. onStart then clears the window
 * background and stretches the window to the full screen. The dialog is a LoadingBlockingDialog,
 * which reads the same host view to ignore back presses while the curriculum loading screen is
 * current.
 */
package app.garvavik

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import app.injection.ObserverRouter
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel
import com.jalnelia.mangolingo.viewmodels.navigation.GarvaVikNavViewModel
import com.jalnelia.mangolingo.viewmodels.profile.SettingViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import binding.autoCleared

/**
 * Dialog fragment hosting the learning purpose setting flow.
 * */
@AndroidEntryPoint
class GarvaVikSettingDialog: HiltGarvaVikCompatBase() {

    /**
     * Assigned in onCreateView and read by navHostView and LoadingBlockingDialog, so both depend
     * on the view having been created first.
     */
    var navHostFragment: View by autoCleared(this)
    /** The nav host view (ObserverRouter case 10 finds the controller on it). */
    val navHostView: View get() = navHostFragment
    /**
     * Activity-scoped, so these view models are shared with other fragments of the same activity
     * rather than created per dialog.
     */
    val navViewModel: GarvaVikNavViewModel by activityViewModels()
    val settingViewModel: SettingViewModel by activityViewModels()
    internal val homeCardViewModel: HomeCardViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = LoadingBlockingDialog(requireContext())
        lifecycleScope.launch {
            dialog.window?.attributes?.windowAnimations = R.style.NavigationSlideVerticalTransition
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        navHostFragment = inflater.inflate(R.layout.fragment_learning_purpose_setting_container, container, false)
        // Bound to viewLifecycleOwner, so the observer goes away with this view and is added again
        // for each new view.
        navViewModel.navigationEvent.observe(viewLifecycleOwner, ObserverRouter(this, 10))
        return navHostFragment
    }

    override fun onStart() {
        super.onStart()
        lifecycleScope.launch {
            dialog?.window?.apply {
                // A transparent background lets the inflated layout draw its own edges, and
                // MATCH_PARENT on both axes makes the window cover the full screen.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            }
        }
    }

    /**
     * Declared inner so it can reach the outer fragment's navHostFragment when back is pressed.
     */
    inner class LoadingBlockingDialog(context: Context) : Dialog(context) {
        override fun onBackPressed() {
            val destinationId = navHostFragment.findNavController().currentDestination?.id
            // On curriculumLoading the press is dropped. On any other destination, or with no
            // current destination, the default Dialog handling runs.
            if (destinationId == R.id.curriculumLoading) {
                // do not allow cancellation via back press
            } else {
                super.onBackPressed()
            }
        }
    }
}

/*
 * Hosts the level test retake flow in a full-screen, transparent dialog whose pages are driven by
 * the activity-shared RetakeLevelTestViewModel. The system back button and the toolbar close icon
 * both go through handleBack, which dismisses only when the view model does not consume the back
 * step. A start_level_test fragment result either dismisses the dialog or advances a page, and
 * finishing the launched lesson hides the view and dismisses. Page changes reach the progress bar
 * through setProgressAnimation, which slides it by a fixed step.
 */
package app.leveltest

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.lesson.result.LessonLaunchContract
import app.profile.fragments.FragmentObserver
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.lesson.LevelTestInfo
import com.jalnelia.mangolingo.databinding.FragmentRetakeLevelTestContainerBinding
import com.jalnelia.mangolingo.util.AnimationDirection
import com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel
import com.jalnelia.mangolingo.viewmodels.profile.leveltest.RetakeLevelTestViewModel
import binding.autoCleared
import kotlinx.coroutines.launch
import leveltest.retake.ResetContinuation

class RetakeLevelTestContainerFragment : HiltDialogBase() {
    private val homeViewModel: HomeCardViewModel by activityViewModels()

    internal val retakeViewModel: RetakeLevelTestViewModel by activityViewModels()

    internal lateinit var resultLauncher: ActivityResultLauncher<Any?>

    internal var binding: FragmentRetakeLevelTestContainerBinding by autoCleared()
    internal var alertDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher must be registered in onCreate, before the fragment is started; whatever
        // result the lesson returns, the root view is hidden and the dialog dismissed.
        resultLauncher =
            registerForActivityResult(LessonLaunchContract(1)) {
                lifecycleScope.launch { HideContainerAction(this@RetakeLevelTestContainerFragment).execute() }
                dismissAllowingStateLoss()
            }

        // A missing skip flag counts as a skip and dismisses; StartLevelTestAction sends
        // skip=false, which advances to the next page.
        setFragmentResultListener("start_level_test") { _, bundle ->
            if (bundle.getBoolean("skip", true)) dismissAllowingStateLoss()
            else retakeViewModel.advancePage()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the custom dialog so the system back button goes through handleBack instead of
        // cancelling the dialog.
        return RetakeLevelTestDialog(
            this,
            requireContext(),
            theme = R.style.Theme_AppCompat_Dialog_Alert
        ).also {
            lifecycleScope.launch {
                val position = it.window?.attributes
                position?.windowAnimations = R.style.SlideHorizontalTransition
            }
        }
    }

    override fun onStart() {
        super.onStart()
        lifecycleScope.launch {
            val dialog = dialog
            dialog?.window?.apply {
                // Clears the dialog window's default background and stretches the window to match
                // the screen in both directions.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        binding.toolbar.navigationIcon?.setTint(Color.BLACK)
        super.onDismiss(dialog)
    }

    class RetakeLevelTestDialog(
        private val fragment: RetakeLevelTestContainerFragment,
        context: Context,
        theme: Int
    ) : Dialog(context, theme) {
        /**
         * Back presses go to the fragment, so the view model may step back a page instead of the
         * dialog closing.
         */
        override fun onBackPressed() {
            fragment.handleBack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRetakeLevelTestContainerBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationOnClickListener {
            lifecycleScope.launch { DismissCheckAction(this@RetakeLevelTestContainerFragment).execute() }
        }
        lifecycleScope.launch {
            // The reset runs in the view model's scope, so the fragment's scope cannot cancel it;
            // pageState is observed only after the reset has completed.
            retakeViewModel.viewModelScope.launch { ResetContinuation(retakeViewModel).run() }.join()
            retakeViewModel.pageState.observe(viewLifecycleOwner, FragmentObserver(this@RetakeLevelTestContainerFragment, 3))
        }
        return binding.root
    }

    // Goes back one page if the view model can; otherwise closes the dialog.
    internal fun handleBack() {
        if (!retakeViewModel.onBackBlocked()) {
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        // Dismisses any open alert dialog so it does not outlive the fragment, and drops the
        // reference.
        alertDialog?.dismiss()
        alertDialog = null
        super.onDestroy()
    }

    /**
     * A null direction jumps straight to the target; otherwise the bar animates into the target
     * from one step away.
     */
    internal fun setProgressAnimation(targetProgress: Int, direction: AnimationDirection?) {
        direction?.let { onAnimate(targetProgress, it) } ?: run {
            binding.progress.progress = targetProgress
        }
    }

    private fun onAnimate(targetProgress: Int, direction: AnimationDirection) {
        // Forward to 66 starts at 33, and backward to 33 starts at 66, so the bar always moves by
        // PROGRESS_DELTA toward the target.
        val startProgress = when (direction) {
            AnimationDirection.Forward -> targetProgress - PROGRESS_DELTA
            AnimationDirection.Backward -> targetProgress + PROGRESS_DELTA
        }
        binding.progress.progress = startProgress

        ObjectAnimator.ofInt(binding.progress, "progress", startProgress, targetProgress)
            .apply {
                addListener(ProgressAnimatorEndListener(this@RetakeLevelTestContainerFragment, targetProgress))
                start()
            }
    }

    private companion object {
        /**
         * Progress change for one page step in either direction.
         */
        const val PROGRESS_DELTA = 33
    }
}

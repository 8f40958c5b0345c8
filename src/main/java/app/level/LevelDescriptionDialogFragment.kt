/*
 * Shows the level test report as a full-screen dialog that slides vertically in and out.
 * onCreateView inflates the binding and makes the toolbar and back button visible. The back button
 * dismisses the dialog through DismissLevelDialogJob. The placement report comment fills the study
 * plan text when it is available. The window background and size are set in onStart, after the
 * dialog window exists.
 */
package app.level

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.graphics.drawable.toDrawable
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import binding.autoCleared
import com.jalnelia.mangolingo.R
import app.binding.LevelTestReportBinding
import com.jalnelia.mangolingo.viewmodels.log.VisitViewModel
import kotlinx.coroutines.launch

class LevelDescriptionDialogFragment : BaseLevelDialogFragment() {
    /**
     * Delegated to autoCleared and assigned in onCreateView before any other use.
     */
    private var binding: LevelTestReportBinding by autoCleared()
    private val viewModel: VisitViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.apply {
            // Applies the slide style to the window's enter and exit animations.
            windowAnimations = R.style.NavigationSlideVerticalTransition
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LevelTestReportBinding.inflate(inflater)
        lifecycleScope.launch {
            binding.apply {
                toolbarBackground.isVisible = true
                backButton.isVisible = true
                backButton.setOnClickListener {
                    lifecycleScope.launch {
                        DismissLevelDialogJob(this@LevelDescriptionDialogFragment).execute()
                    }
                }
                viewModel.getPlacementReportInfo()?.let {
                    studyPlan.text = it.comment
                }
            }
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        lifecycleScope.launch {
            dialog?.window?.apply {
                // A white background and MATCH_PARENT on both axes make the dialog fill the screen
                // instead of using the default floating window size.
                setBackgroundDrawable(Color.WHITE.toDrawable())
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }
}

/*
 * Shows the study reminder settings as a full-screen dialog with a vertical slide animation and a
 * transparent window background. The layout is inflated in onCreateView, and the window is
 * adjusted in onStart.
 */
package app.reminder3

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.lifecycle.lifecycleScope
import app.binding.StudyReminderSettingBinding
import binding.autoCleared
import com.jalnelia.mangolingo.R
import kotlinx.coroutines.launch

class StudyReminderSettingDialogFragment : HiltDialogFragment() {
    /**
     * Assigned in onCreateView and held through the autoCleared delegate, so it must not be read
     * before the view exists.
     */
    private var binding: StudyReminderSettingBinding by autoCleared()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            // Runs on the fragment's lifecycleScope, so the animation style is set only while the
            // fragment is alive.
            lifecycleScope.launch {
                it.window?.attributes?.windowAnimations =
                    R.style.NavigationSlideVerticalTransition
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding =
            StudyReminderSettingBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window is only sized in onStart, after the dialog has been shown. If there is no
        // dialog or window, nothing happens.
        lifecycleScope.launch {
            dialog?.window?.let {
                // A transparent background and MATCH_PARENT on both axes remove the default dialog
                // frame, so the inflated layout fills the screen.
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                it.setLayout(
                    MATCH_PARENT, MATCH_PARENT
                )
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}

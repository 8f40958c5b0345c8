/*
 * Shows a confirmation dialog for changing the learning purpose, with wording that depends on
 * whether the current theme is an AI coach theme. The dialog appears before that check runs on the
 * IO dispatcher. Once the check returns, the text is filled in and the OK button gets a change
 * listener that carries the same flag.
 */
package app.garvavik

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import app.binding.DialogOkCancelBinding
import app.lesson.coroutines.DialogDismissClickListener
import app.profile.coroutine.isCurrentAiCoachThemeContinuation
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.profile.setting.garvavik.GarvaVikSettingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun showConfirmDialog(fragment: GarvaVikSettingFragment) {
    val context = fragment.requireContext()
    val layoutInflater = LayoutInflater.from(context)
    val binding = DialogOkCancelBinding.inflate(layoutInflater)
    // The dialog is shown with empty texts first; the title, message and buttons are set only
    // after the IO check below resumes.
    val dialog = AlertDialog.Builder(context)
        .setView(binding.root)
        .show()
    // A transparent window background leaves only the inflated layout's own drawing visible.
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    val settingViewModel = fragment.settingViewModel
    // The check runs off the main thread, and this coroutine suspends until it returns. Its result
    // chooses the message and is also passed to the OK listener.
    val isPerformingAiCoachCurriculum = withContext(Dispatchers.IO) {
        settingViewModel.isCurrentAiCoachThemeContinuation()
    }

    binding.titleText.setText(fragment.getString(R.string.confirm_change_learning_purpose_title))
    binding.okButton.setText(R.string.change)
    binding.contentText.setText(
        if (isPerformingAiCoachCurriculum) {
            fragment.getString(R.string.confirm_change_learning_purpose_message_ai_coach_theme)
        } else {
            fragment.getString(R.string.confirm_change_learning_purpose_message_another_theme)
        },
    )
    binding.okButton.setOnClickListener(
        GarvaVikChangeClickListener(
            fragment,
            dialog,
            isPerformingAiCoachCurriculum,
        ),
    )
    binding.cancelButton.setText(R.string.cancel)
    binding.cancelButton.setOnClickListener(DialogDismissClickListener(dialog, 0))
}

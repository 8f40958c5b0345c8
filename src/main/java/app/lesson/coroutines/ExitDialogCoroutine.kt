/*
 * Shows the quit confirmation for a lesson screen and takes one of two paths depending on the
 * activity's lesson view model. For a level test, the optional callback is wrapped in
 * ExitDialogCallback and passed to QuitPlacementDialog once the activity is started. For any other
 * view model, an AlertDialog is built from DialogQuitLessonBinding and stored in
 * activity.secondDialog. Both message lines are filled from a string array chosen by view model
 * and lesson type, and the dialog is shown; its confirm button runs the callback before
 * dismissing.
 */
package app.lesson.coroutines

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.util.dpToPx
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.databinding.DialogQuitLessonBinding
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import com.jalnelia.mangolingo.viewmodels.lesson.leveltest.LevelTestViewModel
import practice.viewmodel.PracticeViewModel

/**
 * 레슨 종료 다이얼로그를 표시하는 함수.
 * @param activity LessonActivity 인스턴스
 * @param callback 종료 확인 후 실행할 콜백 (옵션)
 */
internal fun showExitDialog(activity: LessonActivity, callback: (() -> Unit)? = null) {
    val viewModel = activity.lessonVm
    if (viewModel is LevelTestViewModel) {
        // LevelTestViewModel의 경우 별도 QuitPlacementDialog 실행
        activity.lifecycleScope.launchWhenStarted {
            QuitPlacementDialog(activity, ExitDialogCallback(callback)).run()
        }
    } else {
        val binding = DialogQuitLessonBinding.inflate(activity.layoutInflater)

        // 다이얼로그 새롭게 생성 및 설정
        activity.secondDialog = AlertDialog.Builder(activity)
            .setView(binding.root)
            .create()

        // The width is derived from the activity root's current measured width minus 16dp, so it
        // reflects the root's size at the moment this runs.
        activity.secondDialog?.window?.let { window ->
            val width = activity.binding.root.width - 16.dpToPx(activity.resources)
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            // A transparent window background replaces the dialog's default window background, so
            // only the inflated layout is drawn.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // 메시지 설정
        when (viewModel) {
            is PracticeViewModel -> {
                // Each message array needs at least two entries, because index 0 fills the first
                // line and index 1 fills the second.
                binding.message1.text = activity.resources.getStringArray(R.array.quit_training_message)[0]
                binding.message2.text = activity.resources.getStringArray(R.array.quit_training_message)[1]
            }
            else -> {
                when (viewModel.lessonType) {
                    is LessonType.Normal.GetFamiliar -> {
                        binding.message1.text = activity.resources.getStringArray(R.array.quit_pattern_intro_message)[0]
                        binding.message2.text = activity.resources.getStringArray(R.array.quit_pattern_intro_message)[1]
                    }
                    else -> {
                        binding.message1.text = activity.resources.getStringArray(R.array.quit_lesson_message)[0]
                        binding.message2.text = activity.resources.getStringArray(R.array.quit_lesson_message)[1]
                    }
                }
            }
        }

        // 버튼 클릭 리스너 설정
        binding.cancel.setOnClickListener {
            // Cancel only dismisses the dialog and never runs the callback.
            activity.secondDialog?.dismiss()
        }

        binding.ok.setOnClickListener {
            // The callback runs before the dismiss. When no callback was given, OK behaves like
            // cancel.
            callback?.invoke()
            activity.secondDialog?.dismiss()
        }

        activity.secondDialog?.show()
    }
}

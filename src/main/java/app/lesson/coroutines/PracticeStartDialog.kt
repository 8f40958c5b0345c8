/*
 * Shows a mission start dialog on the lesson screen when the practice view model returns a mission
 * for the current round, with its image and title picked by mission type; the start button only
 * dismisses it.
 */
package app.lesson.coroutines

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.repositories.welbevel.PracticeMissionType
import databinding.DialogPracticeMissionStartBinding
import practice.viewmodel.PracticeViewModel

class PracticeStartDialog(private val repository: PracticeViewModel, private val activity: LessonActivity) {

    suspend fun run() {
        // A null mission means there is nothing to announce, so no dialog is built.
        val startMission =
            repository.shouldStartMission(activity.lessonRound, activity.isExtraTraining) ?: return
        val dialogViewBinding =
            DialogPracticeMissionStartBinding.inflate(LayoutInflater.from(activity))
        val alertDialog =
            AlertDialog.Builder(activity).setView(dialogViewBinding.root).show()
        alertDialog.window?.apply {
            // The width is the lesson root's width less one base margin, e.g. a 1080 px root and a
            // 48 px margin give 1032 px.
            setLayout(
                activity.binding.root.width - activity.resources.getDimensionPixelSize(R.dimen.base_margin_2),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The transparent window background leaves only the layout's own drawing visible.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        val imageRes = when (startMission.type) {
            PracticeMissionType.A -> R.drawable.img_topic_terrible
            PracticeMissionType.B -> R.drawable.img_topic_answer
        }
        val titleText = when (startMission.type) {
            PracticeMissionType.A -> activity.terribleMissionTitle()
            PracticeMissionType.B -> activity.answerMissionTitle()
        }

        Glide.with(activity).load(imageRes).into(dialogViewBinding.imgMissionIcon)

        dialogViewBinding.tvMissionTitle.text = titleText
        // Starting only closes the dialog; no other action is attached here.
        dialogViewBinding.btStart.setOnClickListener {
            alertDialog.dismiss()
        }
    }
}

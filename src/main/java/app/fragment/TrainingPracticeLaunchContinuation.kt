/*
 * Reacts to a practice-problem result: on success it closes the current activity and opens a
 * LessonActivity with the problems, practice type and round arguments; on an
 * ApiWaitResponseException it shows the loading dialog instead.
 */
package app.fragment

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import analytics2.Analytics
import app.model.LessonPart
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.rest.ApiWaitResponseException
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import app.util.onSuccess

internal fun TrainingGameResultFragment.launchTrainingPractice(state: Result<ArrayList<ProblemInfo>>) {
    // Missing arguments give null and a missing key gives -1; takeIf then turns any negative round
    // into null.
    val lessonRound = arguments?.getInt("lesson_round", -1)?.takeIf { it >= 0 }
    val isExtraTraining = arguments?.getBoolean("is_extra_training")

    if (state.onSuccess(null)) {
        lifecycleScope.launchWhenResumed {
            dismissLoadingDialog()
        }

        activity?.finish()
        Analytics.logEventWithSuffix("restart", "training_game")
        Analytics.logEventWithSuffix("restart", getPartAnalyticsName())

        startActivity(
            Intent(context, LessonActivity::class.java)
                .putExtra(
                    "lesson_type", when (part) {
                        LessonPart.PART_VOCABULARY -> LessonType.PracticeType.Vocabulary
                        LessonPart.PART_GRAMMAR -> LessonType.PracticeType.Grammar
                        LessonPart.PART_SPEAKING -> LessonType.PracticeType.Speaking
                        LessonPart.PART_LISTENING -> LessonType.PracticeType.Listening
                    }
                )
                .putParcelableArrayListExtra("key_practice_type_problem", state.getOrNull())
                .putExtra("lesson_round", lessonRound)
                .putExtra("is_extra_training", isExtraTraining)
        )
    } else if (state.exceptionOrNull() is ApiWaitResponseException) {
        lifecycleScope.launchWhenResumed {
            showLoadingDialogIfNeeded()
        }
    }
}

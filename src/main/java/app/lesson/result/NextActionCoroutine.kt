package app.lesson.result

import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.data.entity.LearningResult
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType

suspend fun nextActionCoroutine(
    fragment: ReviewPartOverviewFragment,
    lessonType: LessonType.Normal,
    result: LearningResult
) {
    // When the in-app review is due, the lesson starts only after the review runner fires and the
    // flag is cleared. Otherwise it starts at once.
    if (fragment.visitViewModel.isVisitLogged()) {
        fragment.readyCallbackRunner?.runWhenReady {
            fragment.visitViewModel.clearVisitFlag()
            fragment.lifecycleScope.launchWhenStarted {
                fragment.startNewLessonBy(
                    lessonType, result.round, result.lessonId
                )
            }
        }
    } else {
        fragment.lifecycleScope.launchWhenStarted {
            fragment.startNewLessonBy(
                lessonType, result.round, result.lessonId
            )
        }
    }
}

package app.lesson.result

import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.data.entity.LearningResult
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType

suspend fun nextActionCoroutine(
    fragment: ReviewPartOverviewFragment,
    lessonType: LessonType.Normal,
    result: LearningResult
) {
    // Subscribers start the lesson only when the ready runner fires, after loading stops. Others
    // start at once.
    if (fragment.subscribeViewModel.isSubscribed()) {
        // If the runner is null, nothing starts for subscribers.
        fragment.readyCallbackRunner?.runWhenReady {
            fragment.subscribeViewModel.stopLoading()
            fragment.lifecycleScope.launchWhenStarted {
                startLessonCoroutine(
                    fragment, lessonType, result.round, result.lessonId
                )
            }
        }
    } else {
        fragment.lifecycleScope.launchWhenStarted {
            startLessonCoroutine(
                fragment, lessonType, result.round, result.lessonId
            )
        }
    }
}

package app.lesson.result

import androidx.core.view.isVisible
import com.jalnelia.mangolingo.data.entity.LearningResult
import com.jalnelia.mangolingo.fragments.lesson.result.ReviewOverviewFragment
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType

fun ReviewOverviewFragment.adMessageCoroutine(
    adAvailable: Boolean,
    result: LearningResult,
) {
    // The ad message and the lock cover share one visibility. Both are shown only when an ad is
    // available and the lesson is not a GetFamiliar lesson.
    val isShowed = adAvailable && result.lessonType !is LessonType.Normal.GetFamiliar
    binding.messageContainerWatchAd.isVisible = isShowed
    binding.adLockCover.isVisible = isShowed
}

package app.lesson3

import analytics2.Analytics
import androidx.lifecycle.viewModelScope
import com.jalnelia.mangolingo.data.entity.LearningResult
import com.jalnelia.mangolingo.db.ProblemCacheType
import com.jalnelia.mangolingo.db.WelbeVelType
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import extensions.getAnalyticsNameForDone
import java.util.Calendar
import kotlinx.coroutines.launch
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonState
import lesson.finish.FinishLessonUseCase
import util.setToStartOfDay

fun LessonViewModel.endLessonPart() {
    viewModelScope.launch {
        // Stops when the state is already RESULT or LOADING_RESULT, so a repeated call neither
        // finishes the lesson again nor records a second result.
        if (loadingState.d() != LessonState.RESULT && loadingState.d() != LessonState.LOADING_RESULT) {
            val welbeVelData = welbeVelRepository.loadBoard(lessonSize)
            // A null board counts as not done. CompleteLesson items are ignored, so every other
            // item must be checked.
            val isLessonDone = welbeVelData != null && welbeVelData.all { it.checked || it.type == WelbeVelType.CompleteLesson }

            (lessonType as? LessonType.Normal)?.getAnalyticsNameForDone()?.let { Analytics.logEvent("done", it) }

            if (isLessonDone) {
                // LOADING_RESULT is set before finishing, so a later call is turned away by the
                // check above.
                loadingState.m(LessonState.LOADING_RESULT)
                // Any failure of FinishLessonUseCase is discarded, and the result below is still
                // built and stored.
                runCatching {
                    FinishLessonUseCase(
                        problemCacheRepository,
                        proceedingLessonRepository,
                        reviewRepository,
                        userRepository,
                        wordRepository,
                        sentenceRepository,
                        streakRepository,
                        lessonRepository,
                        rewardRepository,
                        learningResultRepository,
                        welbeVelRepository,
                        preferenceRepository,
                        notificationRepository,
                        missionRepository,
                        statisticsRepository,
                        themeRepository,
                        achievementRepository,
                        eventRepository
                    ).invoke(lessonInfoLiveData.d()!!.getOrNull()!!.id, lessonSize)
                }
            }
        } else {
            return@launch
        }

        // Lesson info must have loaded successfully, otherwise this throws.
        val lessonInfo = lessonInfoLiveData.d()!!.getOrNull()!!
        val lessonId = lessonInfo.id
        // QuickPolish and GetFamiliar must stay above the general Normal branch. Only that branch
        // keeps just LessonNormal caches. Caches are in completion order, and non-Normal types end
        // without a result.
        val problemCaches = when (lessonType) {
            is LessonType.Normal.QuickPolish -> problemCacheRepository.loadCompletedCaches(lessonId, lessonSize)?.sortedBy { it.completedTimestamp }

            is LessonType.Normal.GetFamiliar -> problemCacheRepository
                .loadCompletedCachesByType(lessonId, lessonSize, *(lessonType as LessonType.Normal).problemType.toTypedArray())
                ?.sortedBy { it.completedTimestamp }

            is LessonType.Normal -> problemCacheRepository
                .loadCompletedCachesByType(lessonId, lessonSize, *(lessonType as LessonType.Normal).problemType.toTypedArray())
                ?.sortedBy { it.completedTimestamp }
                ?.filter { it.problemCacheType == ProblemCacheType.LessonNormal }

            else -> return@launch
        }

        // Start of the previous day
        val todayStartTimestamp = Calendar.getInstance().run {
            setToStartOfDay(this)
            add(Calendar.DAY_OF_YEAR, -1)
            timeInMillis
        }
        // 0 is used when the repository has no start time for this lesson.
        val proceedingStartTime = proceedingLessonRepository.getStartTimestamp(lessonType, lessonId, lessonSize, todayStartTimestamp) ?: 0L

        val learningResult = LearningResult(
            size = lessonSize,
            type = lessonType,
            lessonId = lessonId,
            startTimestamp = proceedingStartTime,
            patternInfo = listOf(lessonInfo.patternInfo!!),
            problemInfo = problemCaches!!.map { it.problemInfo }
        )
        learningResultRepository.insert(learningResult)
        learningResultLiveData.m(learningResult)
        // RESULT comes last, after the result is stored.
        loadingState.j(LessonState.RESULT)
    }
}

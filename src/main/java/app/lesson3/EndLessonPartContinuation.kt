/*
 * Closes out the current lesson part and publishes its result. The extension reads the ViewModel's
 * state, board and lesson info, and runs the finishing use case when every board entry is done. It
 * then collects completed problems, records a timestamp, saves a LearningResult and moves the
 * state to RESULT. Once the lesson is done, LOADING_RESULT is set before the long work, so a
 * second call during that time returns early.
 */
package app.lesson3

import analytics2.Analytics
import androidx.lifecycle.viewModelScope
import com.jalnelia.mangolingo.data.entity.LearningResult
import com.jalnelia.mangolingo.db.ProblemCacheType
import com.jalnelia.mangolingo.db.WelbeVelType
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import app.ui.analyticsName
import java.util.Calendar
import kotlinx.coroutines.launch
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonState
import lesson.finish.FinishLessonUseCase
import app.util.truncateToDay

fun LessonViewModel.endLessonPart() {
    viewModelScope.launch {
        if (stateLiveData.value != LessonState.RESULT && stateLiveData.value != LessonState.LOADING_RESULT) {
            val welbeVelData = welbeVelRepository.loadBoard(lessonSize)
            // The board counts as finished only when it loaded and each entry is either checked or
            // of type CompleteLesson; a null board means not finished, while an empty list passes.
            val isLessonDone = welbeVelData != null && welbeVelData.all { it.checked || it.type == WelbeVelType.CompleteLesson }

            (lessonType as? LessonType.Normal)?.analyticsName()?.let { Analytics.logEventWithSuffix("done", it) }

            if (isLessonDone) {
                stateLiveData.value = LessonState.LOADING_RESULT
                // Any failure of the finishing use case is caught and dropped, so the result below
                // is still built; the call requires lessonInfoLiveData to hold a successful value.
                runCatching {
                    FinishLessonUseCase(
                        problemCacheRepository,
                        proceedingLessonRepository,
                        userLevelRepository,
                        userRepository,
                        simpleWordRepository,
                        wordRepository,
                        userAttendanceRepository,
                        lessonRepository,
                        cardPackRepository,
                        learningResultRepository,
                        welbeVelRepository,
                        alarmRepository,
                        resourceProvider,
                        subscribeRepository,
                        conditionalPushRepository,
                        themeRepository,
                        visitRepository,
                        adRepository
                    ).invoke(lessonSize, lessonInfoLiveData.value!!.getOrNull()!!.id)
                }
            }
        } else {
            return@launch
        }

        val lessonInfo = lessonInfoLiveData.value!!.getOrNull()!!
        val lessonId = lessonInfo.id
        // QuickPolish and GetFamiliar are matched before the general Normal branch; QuickPolish
        // passes no problem-type filter, and only plain Normal lessons keep just LessonNormal
        // caches. Each branch keeps completed problems in completion order; any other lesson type
        // ends without a result.
        val problemCaches = when (lessonType) {
            is LessonType.Normal.QuickPolish -> problemCacheRepository.getProblems(lessonId, lessonSize, null)?.filter { it.complete }?.sortedBy { it.completedTimestamp }

            is LessonType.Normal.GetFamiliar -> problemCacheRepository
                .getProblems(lessonId, lessonSize, (lessonType as LessonType.Normal).problemType.toTypedArray())?.filter { it.complete }
                ?.sortedBy { it.completedTimestamp }

            is LessonType.Normal -> problemCacheRepository
                .getProblems(lessonId, lessonSize, (lessonType as LessonType.Normal).problemType.toTypedArray())?.filter { it.complete }
                ?.sortedBy { it.completedTimestamp }
                ?.filter { it.problemCacheType == ProblemCacheType.LessonNormal }

            else -> return@launch
        }

        // Start of the previous day
        val todayStartTimestamp = Calendar.getInstance().run {
            truncateToDay()
            add(Calendar.DAY_OF_YEAR, -1)
            timeInMillis
        }
        // A null return from the repository is stored as an active time of 0.
        val proceedingStartTime = proceedingLessonRepository.insertLessonTimestamp(lessonType, lessonId, lessonSize, todayStartTimestamp) ?: 0L

        val learningResult = LearningResult(
            round = lessonSize,
            lessonType = lessonType,
            lessonId = lessonId,
            activeTime = proceedingStartTime,
            patternList = listOf(lessonInfo.patternInfo!!),
            problemList = problemCaches!!.map { it.problemInfo }
        )
        learningResultRepository.saveLearningResult(learningResult)
        learningResultLiveData.value = learningResult
        stateLiveData.value = LessonState.RESULT
    }
}

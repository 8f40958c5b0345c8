/*
 * Drives the check-up test screen. On creation it records the last visit and refreshes attendance
 * state. When the lesson ends, it builds the check-up learning result from its repositories,
 * publishes that result, and switches the state to RESULT. It then refreshes the alarms. The
 * RESULT check at the start of endLesson turns any later call into a no-op.
 */
package com.jalnelia.mangolingo.viewmodels.lesson.checkup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.alarm.AlarmRepository2
import app.ad2.AdRepository
import app.obverio.SetObveRioUseCase
import app.learning.GetCheckUpTestLearningResultUseCase as CheckUpTestLearningResultUseCase
import app.lesson2.LearningResultRepository
import app.lesson2.ProceedingLessonApi
import app.attendance.UserAttendanceSource
import app.welbevel.WelbeVelRepository2
import app.user.UserRepository
import app.userhome.UserHomeCardRepository
import app.userlevel.UserLevelStore
import app.word.repository.SimpleWordRepository2
import app.word.repository.WordLookup
import com.jalnelia.mangolingo.data.entity.LearningResult
import com.jalnelia.mangolingo.data.entity.lesson.LessonInfo
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import checkup.CheckUpTestRepository
import checkup2.setLastVisit
import kotlinx.coroutines.launch
import lesson.finish.AttendanceStateUpdater
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonViewModel as BaseViewModel
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonState

/**
 * The repositories are held only to be passed on, to the use case in endLesson and to the
 * attendance updater in init; alarmRepository is public while the rest are private.
 */
class CheckUpTestViewModel(
    val alarmRepository: AlarmRepository2,
    private val obveRioRepository: UserHomeCardRepository,
    private val userRepository: UserRepository,
    private val userLevelRepository: UserLevelStore,
    private val welbeVelRepository: WelbeVelRepository2,
    private val wordRepository: WordLookup,
    private val simpleWordRepository: SimpleWordRepository2,
    private val proceedingLessonRepository: ProceedingLessonApi,
    private val userAttendanceRepository: UserAttendanceSource,
    private val learningResultRepository: LearningResultRepository,
    private val checkUpTestRepository: CheckUpTestRepository,
    private val adRepository: AdRepository
) : BaseViewModel() {
    /**
     * Holds epoch milliseconds; endLesson subtracts it from System.currentTimeMillis, so it must
     * be set before the lesson ends for the difference to mean elapsed time.
     */
    var startTime = 0L
    override val state = MutableLiveData<LessonState>()
    override val lessonType = LessonType.CheckUpTest
    override val lessonInfoState: MutableLiveData<Result<LessonInfo>> = MutableLiveData()
    /**
     * lessonInfo returns the same MutableLiveData as lessonInfoState, so a value set through one
     * is seen through the other.
     */
    override val lessonInfo get() = lessonInfoState

    val learningResultLiveData = MutableLiveData<LearningResult>()

    init {
        viewModelScope.launch {
            // The inner launch runs setLastVisit as a child coroutine, so the attendance update
            // below does not wait for it, while the outer coroutine completes only after both.
            viewModelScope.launch {
                setLastVisit()
            }
            AttendanceStateUpdater(
                userRepository = userRepository,
                userAttendanceRepository = userAttendanceRepository
            ).updateState()
        }
    }

    override fun endLesson(round: Int) = viewModelScope.launch {
        // Once a result is shown, repeat calls return at once, so the use case does not run again
        // and the alarms are not refreshed twice.
        if (state.value == LessonState.RESULT) return@launch
        val currentTime = System.currentTimeMillis()
        val usingTime = (currentTime - startTime).toInt()

        // The use case is built fresh on each call with the given round, and deleteAllCards
        // suspends on its invoke to yield the LearningResult.
        CheckUpTestLearningResultUseCase(
            round,
            obveRioRepository,
            userRepository,
            userLevelRepository,
            welbeVelRepository,
            wordRepository,
            simpleWordRepository,
            proceedingLessonRepository,
            userAttendanceRepository,
            learningResultRepository,
            checkUpTestRepository,
            SetObveRioUseCase(obveRioRepository, adRepository)
        ).deleteAllCards().let {
            // viewModelScope runs on the main thread, which is why value can be set directly here
            // instead of through postValue.
            learningResultLiveData.value = it
        }
        // This is set after the result LiveData, so an observer reacting to RESULT can already
        // read learningResultLiveData; it also arms the guard at the top of endLesson.
        state.value = LessonState.RESULT
        alarmRepository.mark()
    }
}

// Refreshes the alarms once a result is shown, as the lesson's endLesson does.
private fun AlarmRepository2.mark() = refresh()

// The check-up result (GetCheckUpTestLearningResultUseCase): built from the stored test, its cards updated.
private suspend fun CheckUpTestLearningResultUseCase.deleteAllCards() = invoke()

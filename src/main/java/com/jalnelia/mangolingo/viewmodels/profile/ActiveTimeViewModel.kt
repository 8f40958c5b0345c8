/*
 * Records start and finish timestamps for a lesson step and syncs activity data with the server.
 * The start and stop methods share the isRecording flag, so a second start is ignored until a stop
 * runs, and a stop without a start writes nothing. Both map a practice-type lesson flagged as
 * training to TrainingGames before saving.
 */
package com.jalnelia.mangolingo.viewmodels.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lesson2.ProceedingLessonApi
import app.remote.user.UserActivityRepository
import app.user.UserRepository
import app.util.resetToDailyCutoff
import com.jalnelia.mangolingo.db.TimestampType
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import kotlinx.coroutines.launch
import java.util.Calendar

class ActiveTimeViewModel(
    internal val activeTimeRepository: UserActivityRepository,
    private val proceedingLessonRepository: ProceedingLessonApi,
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * Set on each accepted start and read by the coroutine that saves it.
     */
    private var startTime: Long = 0L
    private var isRecording = false

    fun startActiveTimeRecord(
        lessonType: LessonType,
        lessonId: Int = 0,
        stepId: Int,
        isTraining: Boolean = false
    ): Long? {
        // Returning null tells the caller this start was ignored because a recording is already
        // running.
        if (isRecording) return null
        isRecording = true
        val now = System.currentTimeMillis()
        startTime = now

        // The start timestamp is saved asynchronously, so the returned value does not wait for the
        // save to finish.
        viewModelScope.launch {
            val trainingType: LessonType =
                if (lessonType is LessonType.PracticeType && isTraining) LessonType.Normal.TrainingGames
                else lessonType
            proceedingLessonRepository.saveTimestamp(
                startTime,
                trainingType,
                TimestampType.START,
                lessonId,
                stepId
            )
        }

        return startTime
    }

    suspend fun stopActiveTimeRecord(
        lessonType: LessonType,
        lessonId: Int,
        stepId: Int,
        isTraining: Boolean
    ) {
        if (isRecording) {
            isRecording = false
            val now = System.currentTimeMillis()
            val trainingType: LessonType =
                if (lessonType is LessonType.PracticeType && isTraining) LessonType.Normal.TrainingGames
                else lessonType
            proceedingLessonRepository.saveTimestamp(
                now,
                trainingType,
                TimestampType.FINISH,
                lessonId,
                stepId
            )
        }
    }

    /**
     * Without a current user nothing happens; otherwise local activity is pushed, the server list
     * is pulled, then active time is saved from 15 days before today's cutoff.
     */
    suspend fun syncWithServer() {
        val user = userRepository.getCurrentUser() ?: return
        activeTimeRepository.saveToServer(user)
        activeTimeRepository.getActiveTimeListFromServer(user)
        val calendar = Calendar.getInstance()
        resetToDailyCutoff(calendar)
        // 기준 시각: 15일 전
        calendar.add(Calendar.DAY_OF_YEAR, -15)
        val activeTimeSince = calendar.timeInMillis
        activeTimeRepository.saveActiveTime(activeTimeSince)
    }
}

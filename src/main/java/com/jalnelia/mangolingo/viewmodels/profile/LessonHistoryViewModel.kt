/*
 * Loads one page of lesson history with its history counts by delegating to
 * GetLessonHistoryByPageUseCase.
 */
package com.jalnelia.mangolingo.viewmodels.profile

import androidx.lifecycle.ViewModel
import app.lesson.GetLessonHistoryByPageUseCase
import app.lesson2.LessonDataSource
import app.user.UserRepository
import com.jalnelia.mangolingo.data.entity.lesson.HistoryCounts
import com.jalnelia.mangolingo.data.entity.lesson.LessonHistoryInfo
import setting.SettingRepository
import java.util.ArrayList

class LessonHistoryViewModel(
    private val lessonRepository: LessonDataSource,
    private val userRepository: UserRepository,
    private val settingRepository: SettingRepository
) : ViewModel() {

    /**
     * Builds a new use case on each call from the three injected repositories and returns its
     * Result as is.
     */
    suspend fun getLessonHistoryByPage(page: Int): Result<Pair<ArrayList<LessonHistoryInfo>, HistoryCounts>> =
        GetLessonHistoryByPageUseCase(
            lessonRepository,
            userRepository,
            settingRepository
        ).invoke(page)
}

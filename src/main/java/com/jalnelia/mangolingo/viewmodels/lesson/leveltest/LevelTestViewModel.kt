/*
 * Tracks one level test session through its LessonState values. startLevelTest stores the test
 * info and sets PLAYING. endLesson then acts only if the info is present and the state is still
 * PLAYING: it moves to LOADING_RESULT, fetches the user, submits the test through
 * FinishLevelTestUseCase and sets RESULT once that returns. The state property exposes
 * resultState, and lessonInfo always yields null, so observers follow the session only through
 * state. Calling endLesson before startLevelTest does nothing.
 */
package com.jalnelia.mangolingo.viewmodels.lesson.leveltest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalnelia.mangolingo.data.entity.lesson.LessonInfo
import com.jalnelia.mangolingo.data.entity.lesson.LevelTestInfo
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import app.lesson2.LessonDataSource
import app.lesson2.ProceedingLessonRepository
import app.welbevel.WelbeVelRepository2
import app.ad2.AdRepository
import app.user.UserRepository
import app.userlevel.UserLevelStore
import app.userhome.UserHomeCardRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import leveltest.FinishLevelTestUseCase
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonState
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonViewModel
import com.jalnelia.mangolingo.data.DisplayLevel as LevelTestSection

class LevelTestViewModel(
    cardPackRepository: UserHomeCardRepository,
    lessonRepository: LessonDataSource,
    userRepository: UserRepository,
    userLevelRepository: UserLevelStore,
    welbeVelRepository: WelbeVelRepository2,
    adRepository: AdRepository,
    proceedingLessonRepository: ProceedingLessonRepository
) : LessonViewModel() {
    /**
     * Six of these are handed unchanged to FinishLevelTestUseCase in endLesson; userRepository
     * only supplies the user that call needs.
     */
    private val cardPackRepository: UserHomeCardRepository
    private val lessonRepository: LessonDataSource
    private val userRepository: UserRepository
    private val userLevelRepository: UserLevelStore
    private val welbeVelRepository: WelbeVelRepository2
    private val adRepository: AdRepository
    private val proceedingLessonRepository: ProceedingLessonRepository
    override val lessonType = LessonType.LevelTest
    /**
     * Null until startLevelTest runs; after that the only states this view model emits are
     * PLAYING, LOADING_RESULT and RESULT.
     */
    private val resultState = MutableLiveData<LessonState?>()
    override val state: LiveData<LessonState?>
        get() = resultState
    override val lessonInfo: LiveData<Result<LessonInfo?>>?
        get() = null
    /**
     * Written only by startLevelTest; while it is null, endLesson returns without touching the
     * state.
     */
    var levelTestInfo: Result<LevelTestInfo>? = null
        private set

    init {
        this.cardPackRepository = cardPackRepository
        this.lessonRepository = lessonRepository
        this.userRepository = userRepository
        this.userLevelRepository = userLevelRepository
        this.welbeVelRepository = welbeVelRepository
        this.adRepository = adRepository
        this.proceedingLessonRepository = proceedingLessonRepository
    }

    override fun endLesson(retryCount: Int): Job {
        return this.viewModelScope.launch {
            val levelTest = levelTestInfo?.getOrNull() ?: return@launch
            // This guard also makes repeated calls harmless: the first call leaves PLAYING at
            // once, so a second endLesson during submission returns here.
            if (resultState.value != LessonState.PLAYING) return@launch
            resultState.value = LessonState.LOADING_RESULT

            val user = userRepository.getUser()
            // A failed submission shows no result: the state stays LOADING_RESULT, whose loading
            // dialog is left by cancelling it.
            runCatching { FinishLevelTestUseCase(
                userLevelRepository,
                lessonRepository,
                cardPackRepository,
                proceedingLessonRepository,
                welbeVelRepository,
                adRepository,
                user,
                levelTest
            ).invoke() }.onFailure { return@launch }
            // RESULT is set only after the use case returns. If getUser throws, the state stays
            // LOADING_RESULT.
            resultState.value = LessonState.RESULT
        }
    }

    /** Runs the level test with the problems of its info: the test is PLAYING from here. */
    fun startLevelTest(info: LevelTestInfo) {
        levelTestInfo = Result.success(info)
        // Calling this again after RESULT puts the session back to PLAYING with the new info, so
        // endLesson can submit once more.
        resultState.value = LessonState.PLAYING
    }

    companion object {
        val levelNames: ArrayList<String>
        init {
            // Holds the code of each LevelTestSection in declaration order, built once when the
            // companion is first used.
            levelNames = ArrayList(LevelTestSection.values().map { it.code })
        }
    }
}

/** The level test's problems come with its info (fetched before the session starts): starts them. */
fun fetchLevelTestProblems(vm: LevelTestViewModel, info: LevelTestInfo) = vm.startLevelTest(info)

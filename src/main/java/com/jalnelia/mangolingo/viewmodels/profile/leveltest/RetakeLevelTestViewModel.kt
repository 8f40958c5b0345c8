/*
 * Runs the level-test retake as a stack of pages. advancePage moves forward from the page on top
 * of pageHistory, and onBackBlocked pops it; each move then publishes the current page through
 * pageState as Forward or Backward. Each survey value is reset as its page is entered:
 * vocabularyScore for SURVEY_V, speakingScore for SURVEY_G and selectedLevel for SURVEY_SL.
 * Leaving GUIDE starts LoadLevelTestContinuation. advancePage returns false on an empty history,
 * so a first page must be pushed beforehand.
 */
package com.jalnelia.mangolingo.viewmodels.profile.leveltest

import app.ad2.AdRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnelia.mangolingo.data.entity.lesson.LevelTestInfo
import com.jalnelia.mangolingo.util.AnimationDirection
import app.userhome.UserHomeCardRepository
import kotlinx.coroutines.launch
import app.lesson2.LessonDataSource
import app.lesson2.ProceedingLessonApi
import section.LevelTestSection
import leveltest.retake.LoadLevelTestContinuation
import onboarding.OnBoardingStore
import app.resource.ResourceProvider
import app.subscription.SubscriptionRepository
import app.obverio.SetObveRioUseCase
import app.user.UserRepository
import app.userlevel.UserLevelStore

class RetakeLevelTestViewModel(
    val lessonRepository: LessonDataSource,
    val proceedingLessonRepository: ProceedingLessonApi,
    val userRepository: UserRepository,
    val userLevelRepository: UserLevelStore,
    val obveRioRepository: UserHomeCardRepository,
    val subscribeRepository: SubscriptionRepository,
    val resources: ResourceProvider,
    adRepository: AdRepository,
    onBoardingRepository: OnBoardingStore,
) : ViewModel() {
    val adManager = SetObveRioUseCase(obveRioRepository, adRepository)
    /**
     * Back stack of shown pages; its last entry is the current page that advancePage branches on.
     */
    val pageHistory: ArrayList<RetakeLevelTestPage> = arrayListOf()
    val pageState = MutableLiveData<Pair<RetakeLevelTestPage, AnimationDirection?>>()
    val levelTestInfo = MutableLiveData<Result<LevelTestInfo>>()
    val progress = MutableLiveData(0)
    val isCompleted = MutableLiveData(false)

    val answers: ArrayList<String> = arrayListOf()
    val selections: ArrayList<Pair<String, Boolean>> = arrayListOf()

    val vocabularyScore = MutableLiveData(0)
    val speakingScore = MutableLiveData(0)
    val selectedLevel = MutableLiveData(-1)

    /**
     * Returns -1 when either score is null or negative. Otherwise the first matching row wins and
     * anything unmatched is 0: v=10, g=5 gives 2; v=6, g=2 gives 0; v=13 gives 0 whatever g is.
     */
    fun computeLevel(): Int {
        val v = vocabularyScore.value ?: return -1
        val g = speakingScore.value ?: return -1
        if (v < 0 || g < 0) return -1

        // Maps the two survey scores to a level from 0 to 2
        return when {
            v in 9..12 && g in 4..6 -> 2
            v in 9..12 && g in 1..3 -> 1
            v in 5..8 && g == 6 -> 2
            v in 5..8 && g in 3..5 -> 1
            v in 1..4 && g in 5..6 -> 1
            else -> 0
        }
    }

    fun topLessons(level: Int, count: Int): List<String> {
        // Shuffles a copy of the level's resource array and keeps the first count items; count
        // must be from 0 to the array size, or subList throws.
        return resources.getArray(level).toList().shuffled().subList(0, count)
    }

    /**
     * Returns false and leaves the history unchanged when the current page's value is missing or
     * no forward step exists (empty history, LOADING, DONE or CLOSE).
     */
    fun advancePage(): Boolean {
        var nextPage: RetakeLevelTestPage

        val currentPage = pageHistory.lastOrNull()
        when(currentPage) {
            RetakeLevelTestPage.RETAKE -> {
                // A completed test skips the surveys and goes straight to DONE.
                if(isCompleted.value == true) {
                    nextPage = RetakeLevelTestPage.DONE
                } else {
                    nextPage = RetakeLevelTestPage.SURVEY_V
                    // 0 already passes SURVEY_V's non-negative check, so that page holds only if
                    // the score becomes negative or null.
                    vocabularyScore.value = 0
                }
            }
            RetakeLevelTestPage.SURVEY_V -> {
                val score = vocabularyScore.value ?: -1
                if(score < 0) return false
                nextPage = RetakeLevelTestPage.SURVEY_G
                speakingScore.value = 0
            }
            RetakeLevelTestPage.SURVEY_G -> {
                val score = speakingScore.value ?: -1
                if(score < 0) return false
                nextPage = RetakeLevelTestPage.SURVEY_SL
                // -1 keeps SURVEY_SL from advancing until a non-negative level is selected.
                selectedLevel.value = -1
            }
            RetakeLevelTestPage.SURVEY_SL -> {
                val levelInt = computeLevel()
                if(levelInt < 0) return false

                val selected = selectedLevel.value ?: -1
                if(selected < 0) return false

                nextPage = RetakeLevelTestPage.GUIDE
            }
            RetakeLevelTestPage.GUIDE -> {
                // Repeats the SURVEY_SL checks, so the loader only receives a level from 0 to 2
                // and a non-negative selection.
                val levelInt = computeLevel()
                if(levelInt < 0) return false

                val selected = selectedLevel.value ?: -1
                if(selected < 0) return false

                // The result arrives after LOADING is already shown; the loader posts it and
                // moves on to DONE.
                viewModelScope.launch { LoadLevelTestContinuation(this@RetakeLevelTestViewModel, levelInt, selected).run() }

                // From LOADING, advancePage always returns false.
                nextPage = RetakeLevelTestPage.LOADING
            }
            else -> return false
        }

        pageHistory.add(nextPage)
        pageState.value = Pair(nextPage, AnimationDirection.Forward)
        return true
    }

    /**
     * Steps back to the previous page of the history (back in the retake container). False when
     * the first page is showing, and the container closes instead.
     */
    fun onBackBlocked(): Boolean {
        // With zero or one entry there is nothing to return to, and the history stays unchanged.
        if (pageHistory.size < 2) return false
        pageHistory.removeAt(pageHistory.lastIndex)
        pageState.value = Pair(pageHistory.last(), AnimationDirection.Backward)
        return true
    }
}

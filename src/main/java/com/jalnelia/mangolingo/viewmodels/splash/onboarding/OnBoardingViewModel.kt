/*
 * Runs a five-page onboarding survey. Each select call checks the current page, stores its answer
 * in the SavedStateHandle under a fixed key, waits briefly and then advances pageState.
 * moveToNextPage and moveToPreviousPage step through a fixed order from SURVEY_MOTIVATION to
 * SURVEY_DONE. Backward moves clear the answer tied to the page the survey is on.
 * getSelectedTheme, saveUserLevel and saveUserTheme later read those keys, so they depend on the
 * survey having filled them. Saving publishes its Result in userLevelAndCardState, and resultEvent
 * turns that into a success flag.
 */
package com.jalnelia.mangolingo.viewmodels.splash.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.jalnelia.mangolingo.data.entity.setting.GarvaVik
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme
import com.jalnelia.mangolingo.data.entity.user_home_card.UserHomeCard
import com.jalnelia.mangolingo.data.entity.user_level.UserLevel
import com.jalnelia.mangolingo.util.AnimationDirection
import app.lesson2.LessonDataSource
import app.theme.GetAlreadyUserMainThemeUseCase
import app.theme.SetNextThemeUseCase
import app.theme2.ThemeRepository
import app.user.UserRepository
import app.userlevel.UserLevelStore
import kotlin.Result
import kotlinx.coroutines.delay
import menu.update.MenuUpdateRepository
import onboarding.OnBoardingStore
import onboarding2.ThemeListContinuation
import onboarding3.GetMainThemeListByUserLevelUseCase
import onboarding3.SaveGarvaVikUseCase
import onboarding3.SaveVgslUserLevelUseCase
import setting.SettingRepository

class OnBoardingViewModel(
    handle: SavedStateHandle,
    themeRepository: ThemeRepository,
    onBoardingRepository: OnBoardingStore,
    userRepository: UserRepository,
    lessonRepository: LessonDataSource,
    userLevelRepository: UserLevelStore,
    settingRepository: SettingRepository,
    visitRepository: MenuUpdateRepository
) : ViewModel() {
    val savedStateHandle = handle
    val pages = OnBoardingPage.values()
    /**
     * Pairs the visible page with its transition direction. It starts on SURVEY_MOTIVATION with a
     * null direction, and every later move sets Forward or Backward.
     */
    val pageState = MutableLiveData<Pair<OnBoardingPage, AnimationDirection?>>(
        Pair(OnBoardingPage.SURVEY_MOTIVATION, null)
    )
    val purposesState = MutableLiveData<List<GarvaVik>?>(null)
    val userLevelAndCardState = MutableLiveData<Result<Pair<UserLevel, UserHomeCard?>>>()
    val completionState = MutableLiveData<Unit>()
    /** Whether saving the sign-up answers worked (SurveyDoneFragment's loading dialog waits on it). */
    val resultEvent: LiveData<Boolean> = userLevelAndCardState.map { it.isSuccess }

    private val saveUserLevelUseCase =
        SaveVgslUserLevelUseCase(lessonRepository, onBoardingRepository, userRepository, userLevelRepository)
    private val saveGarvaVikUseCase = SaveGarvaVikUseCase(settingRepository)
    val recommendThemesUseCase = GetMainThemeListByUserLevelUseCase(themeRepository)
    val themeVisitUseCase = GetAlreadyUserMainThemeUseCase(themeRepository, visitRepository)
    private val saveMainThemeUseCase = SetNextThemeUseCase(themeRepository)
    val onBoardingStore = onBoardingRepository

    /** The themes recommended for the answers so far (onboarding2/ThemeListContinuation). */
    fun getMainTheme(): LiveData<Any> = liveData { ThemeListContinuation(this@OnBoardingViewModel) }

    suspend fun selectPurpose(purpose: GarvaVik) {
        // A purpose chosen after the page has already left SURVEY_MOTIVATION is ignored, so a
        // second tap cannot save twice or skip a page.
        if (pageState.value?.first != OnBoardingPage.SURVEY_MOTIVATION) return
        savedStateHandle["purpose"] = purpose.code
        saveGarvaVikUseCase.saveGarvaVik(purpose)
        // The page changes only after saveGarvaVik has returned and this 300 ms pause has ended.
        delay(300L)
        moveToNextPage()
    }

    suspend fun selectGLevel(gLevel: Int) {
        if (pageState.value?.first == OnBoardingPage.SURVEY_STRUCTURE) {
            savedStateHandle["g_level"] = gLevel
            delay(300L)
            moveToNextPage()
        }
    }

    suspend fun selectSLLevel(slLevel: Int) {
        if (pageState.value?.first == OnBoardingPage.SURVEY_COMMUNICATION) {
            savedStateHandle["sl_level"] = slLevel
            delay(300L)
            moveToNextPage()
        }
    }

    suspend fun selectMainTheme(theme: MainTheme) {
        if (pageState.value?.first == OnBoardingPage.SURVEY_THEME) {
            savedStateHandle["theme"] = theme.id
            // The theme page waits 450 ms instead of the 300 ms used by the other survey pages.
            delay(450L)
            moveToNextPage()
        }
    }

    /**
     * Returns true when it advanced. On SURVEY_DONE or a null page value nothing changes and it
     * returns false.
     */
    fun moveToNextPage(): Boolean = when (pageState.value?.first) {
        OnBoardingPage.SURVEY_MOTIVATION -> {
            pageState.value = Pair(OnBoardingPage.SURVEY_STRUCTURE, AnimationDirection.Forward)
            true
        }
        OnBoardingPage.SURVEY_STRUCTURE -> {
            pageState.value = Pair(OnBoardingPage.SURVEY_COMMUNICATION, AnimationDirection.Forward)
            true
        }
        OnBoardingPage.SURVEY_COMMUNICATION -> {
            pageState.value = Pair(OnBoardingPage.SURVEY_THEME, AnimationDirection.Forward)
            true
        }
        OnBoardingPage.SURVEY_THEME -> {
            pageState.value = Pair(OnBoardingPage.SURVEY_DONE, AnimationDirection.Forward)
            true
        }
        else -> {
            false
        }
    }

    /**
     * Each branch removes the key its page wrote before stepping back one page. The
     * SURVEY_MOTIVATION branch clears "purpose" without changing the page and falls through to the
     * final false, so a back press on the first page reports that no move happened.
     */
    fun moveToPreviousPage(): Boolean {
        when (pageState.value?.first) {
            OnBoardingPage.SURVEY_MOTIVATION -> {
                savedStateHandle.remove<Int>("purpose")
            }
            OnBoardingPage.SURVEY_STRUCTURE -> {
                savedStateHandle.remove<Int>("g_level")
                pageState.value =
                    Pair(OnBoardingPage.SURVEY_MOTIVATION, AnimationDirection.Backward)
                return true
            }
            OnBoardingPage.SURVEY_COMMUNICATION -> {
                savedStateHandle.remove<Int>("sl_level")
                pageState.value = Pair(OnBoardingPage.SURVEY_STRUCTURE, AnimationDirection.Backward)
                return true
            }
            OnBoardingPage.SURVEY_THEME -> {
                savedStateHandle.remove<Int>("theme")
                pageState.value =
                    Pair(OnBoardingPage.SURVEY_COMMUNICATION, AnimationDirection.Backward)
                return true
            }
            OnBoardingPage.SURVEY_DONE -> {
                // On the done page, the key cleared is "is_already_user", not "theme", so the
                // chosen theme id survives going back one page.
                savedStateHandle.remove<MainTheme>("is_already_user")
                pageState.value = Pair(OnBoardingPage.SURVEY_THEME, AnimationDirection.Backward)
                return true
            }
            else -> return false
        }
        return false
    }

    suspend fun getSelectedTheme(): MainTheme? {
        // a theme already stored under "is_already_user" takes precedence
        (savedStateHandle.get<MainTheme?>("is_already_user"))?.let { return it }

        // If any of the three answers is missing, this returns null before the repository is
        // queried.
        val gLevel = savedStateHandle.get<Int>("g_level") ?: return null
        val slLevel = savedStateHandle.get<Int>("sl_level") ?: return null
        val purpose = savedStateHandle.get<Int>("purpose") ?: return null
        val list = recommendThemesUseCase.getMainThemeList(gLevel, slLevel, purpose)
        // Matches the stored theme id against the freshly recommended list. If "theme" is unset,
        // or its id is not in the list for these answers, the result is null.
        return list.firstOrNull { it.id == savedStateHandle.get<Int>("theme") }
    }

    suspend fun saveUserLevel() {
        // Missing levels are passed as -1 rather than stopping the save. For example, with only
        // "g_level" = 2 stored, the call is saveUserLevel(2, -1).
        val gLevel = savedStateHandle.get<Int>("g_level") ?: -1
        val slLevel = savedStateHandle.get<Int>("sl_level") ?: -1
        val result = saveUserLevelUseCase.saveUserLevel(gLevel, slLevel)
        // Onboarding is marked done only on success. The result is published in either case, so on
        // failure resultEvent emits false.
        if (result.isSuccess) onBoardingStore.markOnBoardingDone()
        // SignupFragment ends sign-up once this arrives (a timeout is only reported).
        userLevelAndCardState.value = result
    }

    suspend fun saveUserTheme() {
        // With no theme stored, setNextTheme receives -1.
        val userSelectedThemeId = savedStateHandle.get<Int>("theme") ?: -1
        saveMainThemeUseCase.setNextTheme(userSelectedThemeId)
    }
}

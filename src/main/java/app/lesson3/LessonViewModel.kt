/*
 * Holds one lesson's screen state and its loaded lesson as LiveData, and moves them through
 * restore, resume and end. On creation it records the lesson visit and updates attendance in the
 * background. restoreProceedingLesson publishes a saved lesson with a computed start index.
 * endLesson switches to RESULT once, then decides from the lesson type and wrong-answer progress
 * whether to refresh alarms.
 */
package app.lesson3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalnelia.mangolingo.data.entity.LearningResult
import com.jalnelia.mangolingo.data.entity.lesson.LessonInfo
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonViewModel as BaseViewModel
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonState
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.lesson2.LearningResultRepository
import app.lesson2.LessonDataSource
import app.lesson2.ProblemCacheRepository
import app.lesson2.ProceedingLessonApi
import app.alarm.AlarmRepository2
import app.userhome.UserHomeCardRepository
import app.user.UserRepository
import setting.SettingRepository
import app.attendance.UserAttendanceSource
import app.userlevel.UserLevelStore
import app.word.repository.SimpleWordRepository2
import app.word.repository.WordLookup
import app.welbevel.WelbeVelRepository2
import app.subscription.SubscriptionRepository
import app.selleno.ConditionalPushSource
import app.theme2.ThemeRepository
import app.ad2.AdRepository
import app.resource.ResourceProvider
import menu.update.MenuUpdateRepository
import lesson.finish.AttendanceStateUpdater

/**
 * 공통 레슨 ViewModel. [BaseViewModel]을 구현한다.
 */
class LessonViewModel(
    override val lessonType: LessonType,
    val lessonSize: Int,
    val lessonRepository: LessonDataSource,
    val alarmRepository: AlarmRepository2,
    val obveRioRepository: UserHomeCardRepository,
    val userRepository: UserRepository,
    val settingRepository: SettingRepository,
    val userAttendanceRepository: UserAttendanceSource,
    val proceedingLessonRepository: ProceedingLessonApi,
    val problemCacheRepository: ProblemCacheRepository,
    val learningResultRepository: LearningResultRepository,
    val userLevelRepository: UserLevelStore,
    val wordRepository: WordLookup,
    val simpleWordRepository: SimpleWordRepository2,
    val welbeVelRepository: WelbeVelRepository2,
    val cardPackRepository: UserHomeCardRepository,
    val resourceProvider: ResourceProvider,
    val subscribeRepository: SubscriptionRepository,
    val conditionalPushRepository: ConditionalPushSource,
    val themeRepository: ThemeRepository,
    val visitRepository: MenuUpdateRepository,
    val adRepository: AdRepository
) : BaseViewModel() {

    /**
     * The visit record runs as its own child coroutine, so the attendance update does not wait for
     * it. Both are cancelled when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch {
            viewModelScope.launch { recordLessonVisitTimestamp(visitRepository) }

            val updater = AttendanceStateUpdater(userRepository, userAttendanceRepository)
            updater.updateState()
        }
    }

    private val _state = MutableLiveData<LessonState>()
    override val state: LiveData<LessonState> = _state
    private val _lesson: MutableLiveData<Result<LessonInfo>> = MutableLiveData()
    override val lessonInfo: LiveData<Result<LessonInfo>> = _lesson
    private val learningResult = MutableLiveData<LearningResult>()
    val loadingState = MutableLiveData(false)
    // The same streams under the names the lesson's loaders and screens use.
    val stateLiveData get() = _state
    /**
     * Like the other aliases, this returns the mutable object itself, so holders can write values
     * that the read-only lessonInfo would not allow.
     */
    val lessonInfoLiveData get() = _lesson
    val learningResultLiveData get() = learningResult

    /** The id of the lesson on screen (0 until it is loaded). */
    override fun currentIndex(): Int = _lesson.value?.getOrNull()?.id ?: 0

    /**
     * RESULT is checked and set before the first suspension, so a repeated call while the lesson
     * is ending returns at once. The returned Job lets the caller wait for the work to finish.
     */
    override fun endLesson(cardId: Int): Job = viewModelScope.launch {
        if (_state.value == LessonState.RESULT) return@launch
        _state.value = LessonState.RESULT

        // Normal and RevisitAll lessons always refresh alarms. A WrongAnswer lesson goes on with
        // its card, while a failed card lookup or any other lesson type ends without a refresh.
        val card = when (lessonType) {
            is LessonType.Normal, is LessonType.Revisit.RevisitAll -> {
                alarmRepository.refresh()
                return@launch
            }

            is LessonType.WrongAnswer -> obveRioRepository.getCardById(cardId).getOrNull()
            else -> null
        } ?: return@launch

        val wrongAnswer = card.wrongProblemList.list

        // Alarms are refreshed only when the card has no wrong problems or has as many visited as
        // wrong. For example, 3 wrong with 2 visited returns early, while 3 with 3 refreshes. Only
        // the counts are compared.
        if (wrongAnswer.isNotEmpty() && wrongAnswer.size != (card.visitedWrongProblemList?.size
                ?: 0)
        )
            return@launch

        alarmRepository.refresh()
    }

    /**
     * 저장된 진행중 레슨(이어하기) 데이터를 복원한다.
     */
    suspend fun restoreProceedingLesson(lessonId: Int, cardId: Int): Boolean {
        // With no saved data this returns false and leaves state and lesson untouched. The third
        // argument is true only for RevisitAll lessons.
        val proceedingData = proceedingLessonRepository.getLessonData(
            lessonId,
            cardId,
            lessonType is LessonType.Revisit.RevisitAll
        ) ?: return false

        val lesson = proceedingData.lessonInfo

        val retakeSize = lesson.retakeProblems?.size ?: 0
        val originalSize = lesson.problems?.size ?: 0
        // Indexes run over the original problems first, then the retakes. With 10 originals and 3
        // retakes, a last solved index of 4 resumes at 5, 9 or 11 replays that same problem, and
        // 12 resumes at 13. With no retakes it always resumes at the next problem.
        val lastSolvedIndex = proceedingData.problemIndex

        // 다음 문제가 재시험 구간이면 마지막으로 푼 문제부터 다시 시작한다
        val startIndex =
            if (lastSolvedIndex + 1 in originalSize until (originalSize + retakeSize)) lastSolvedIndex else lastSolvedIndex + 1

        // The index is written onto the lesson before it is published, so observers of lessonInfo
        // receive both together.
        lesson.startIndex = startIndex
        _lesson.value = Result.success(lesson)

        // Only a GetFamiliar lesson resuming from its very first problem returns to START.
        if (lessonType is LessonType.Normal.GetFamiliar && startIndex == 0)
            _state.value = LessonState.START
        else _state.value = LessonState.PLAYING
        return true
    }

    /**
     * 레슨을 진행 상태로 되돌린다.
     */
    fun resumeLesson() {
        // Moves on to the problems (INTRO_IN_PLAYING) from any state, including RESULT, which lets
        // endLesson run again.
        _state.value = LessonState.INTRO_IN_PLAYING
    }
}

// Records the visit of this lesson type (LessonVisitTimestampJob) beside the attendance update.
private suspend fun LessonViewModel.recordLessonVisitTimestamp(visitRepository: MenuUpdateRepository) =
    LessonVisitTimestampJob(this).run()

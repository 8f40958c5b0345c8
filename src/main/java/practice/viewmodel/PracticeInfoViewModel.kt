/*
 * Scores one practice round and records its result. Answers arrive through onAnswered, which
 * changes score and lives and pushes each change to scoreLiveData. whenPracticeDone then reads the
 * stored play count and best score for patternKey and works out the new-record flag. If event
 * logging is on and the lesson board is complete, it also finishes the lesson and reports progress
 * through statusLiveData. Finally it signals doneLiveData and saves the updated record. The result
 * getters copy fields at the moment they are observed, so they should be observed only after
 * whenPracticeDone has run.
 */
package practice.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonState
import analytics2.Analytics
import com.jalnelia.mangolingo.data.entity.PracticeInfo
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.db.WelbeVelData
import com.jalnelia.mangolingo.db.WelbeVelType
import com.jalnelia.mangolingo.repositories.welbevel.CompleteLessonData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lesson.finish.FinishLessonUseCase
import repositories.practice.getPracticeInfoCoroutine
import repositories.practice.setPracticeInfoCoroutine

class PracticeInfoViewModel(
    private val lessonId: Int,
    private val logEvents: Boolean,
    private val practiceRepository: repositories.practice.PracticeRepository,
    private val welbeVelRepository: app.welbevel.WelbeVelRepository2,
    private val problemCacheRepository: app.lesson2.ProblemCacheRepository,
    private val proceedingLessonRepository: app.lesson2.ProceedingLessonApi,
    private val userLevelRepository: app.userlevel.UserLevelStore,
    private val userRepository: app.user.UserRepository,
    private val simpleWordRepository: app.word.repository.SimpleWordRepository2,
    private val wordRepository: app.word.repository.WordLookup,
    private val userAttendanceRepository: app.attendance.UserAttendanceSource,
    private val lessonRepository: app.lesson2.LessonDataSource,
    private val cardPackRepository: app.userhome.UserHomeCardRepository,
    private val learningResultRepository: app.lesson2.LearningResultRepository,
    private val alarmRepository: app.alarm.AlarmRepository2,
    private val resourceProvider: app.resource.ResourceProvider,
    private val subscribeRepository: app.subscription.SubscriptionRepository,
    private val conditionalPushRepository: app.selleno.ConditionalPushSource,
    private val themeRepository: app.theme2.ThemeRepository,
    private val visitRepository: menu.update.MenuUpdateRepository,
    private val adRepository: app.ad2.AdRepository
) : ViewModel() {
    /**
     * Key under which whenPracticeDone reads and writes the stored PracticeInfo; getPracticeInfo
     * takes its own key instead.
     */
    var patternKey = "v"

    /**
     * Each value is (lives, score, delta for this answer); a skip posts a delta of 0.
     */
    val scoreLiveData = MutableLiveData<Triple<Int, Int, Int>>()
    /**
     * Never negative, because onAnswered clamps it at 0 after every answer.
     */
    var score = 0; private set
    /**
     * Starts at 3 and drops by one for each wrong answer; nothing in this class checks it against
     * zero.
     */
    private var lives = 3

    /**
     * True only when this round's score is strictly above the stored best, so tying the old record
     * does not count.
     */
    var isNewRecord = false; private set
    var totalAnswerCount = 0; private set

    /**
     * Starts false and is posted true by whenPracticeDone, before the record is saved.
     */
    val doneLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    val statusLiveData = MutableLiveData(LessonState.PLAYING)

    /**
     * Has no initial value, so observers get nothing until setPracticeDoneState is first called.
     */
    val doneStateLiveData = MutableLiveData<PracticeDoneState>()

    /**
     * Returns silently if the board is null, has no CompleteLesson item, or that item has no data
     * or lessonId. Any error from finishing the lesson is passed on to the caller.
     */
    private suspend fun finishLesson(board: List<WelbeVelData>?) {
        board ?: return
        val completeLessonData = board.find {
            it.type == WelbeVelType.CompleteLesson
        }
        completeLessonData ?: run {
            return
        }
        val json = completeLessonData.data
        json ?: run {
            return
        }
        // Malformed JSON makes Gson throw, and whenPracticeDone catches that and puts the status
        // back to PLAYING.
        val data = gson.fromJson(json, CompleteLessonData::class.java)
        val lessonId = data?.lessonId ?: run {
            return
        }
        try {
            // The view model's own lessonId goes first and the one parsed from the board item goes
            // second; the local val shadows the field.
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
            ).invoke(this.lessonId, lessonId)
        } catch (e: Throwable) {
            throw e
        }
    }

    fun onAnswered(response: Boolean?, skipped: Boolean, totalProblemCount: Int?) {
        if (skipped) {
            // A skip leaves lives, score and totalAnswerCount unchanged and only re-posts the
            // current values.
            scoreLiveData.value = Triple(lives, score, 0)
            return
        }
        totalAnswerCount += 1
        val scoreDelta = when (response) {
            true -> 100
            false -> {
                --lives
                -20
            }
            else -> 0
        }

        score += scoreDelta
        // Score 10 and a wrong answer gives -10, which is clamped to 0, while the posted delta is
        // still -20.
        this.score = if (score > 0) score else 0
        // Uses setValue, so onAnswered must be called on the main thread.
        scoreLiveData.value = Triple(lives, score, scoreDelta)
    }

    suspend fun whenPracticeDone() {
        val practiceInfo = withContext(Dispatchers.IO) {
            practiceRepository.getPracticeInfoCoroutine(patternKey)
        }
        // With no stored record this gives playCount 1, and maxScore and the new-record test both
        // start from 0.
        val playCount = (practiceInfo?.playCount ?: 0) + 1
        var maxScore = practiceInfo?.maxScore ?: 0
        if (maxScore < score) {
            maxScore = score
        }
        // Compares against the stored best and not against maxScore, which has already been
        // raised: stored 300 with score 300 gives false.
        isNewRecord = (practiceInfo?.maxScore ?: 0) < score

        if (logEvents) {
            Analytics.logEventWithSuffix("done", "pattern_extra_A")

            val board = welbeVelRepository.loadBoard(lessonId)
            // The lesson is finished only once every board item is checked
            if (board != null && board.all { it.checked || it.type == WelbeVelType.CompleteLesson }) {
                // postValue is used because this suspend function may resume off the main thread.
                statusLiveData.postValue(LessonState.LOADING_RESULT)
                try {
                    finishLesson(board)
                    statusLiveData.postValue(LessonState.DONE)
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the coroutine still stops, rather than being
                    // treated as a failed finish.
                    throw e
                } catch (e: Throwable) {
                    // Any other failure returns the status to PLAYING instead of leaving it at
                    // LOADING_RESULT.
                    statusLiveData.postValue(LessonState.PLAYING)
                }
            }
        }

        doneLiveData.postValue(true)
        withContext(Dispatchers.IO) {
            practiceRepository.setPracticeInfoCoroutine(PracticeInfo(patternKey, playCount, maxScore))
        }
    }

    /**
     * Emits once, and the value is null when nothing is stored for the pattern.
     */
    fun getPracticeInfo(pattern: String) = liveData(viewModelScope.coroutineContext) {
        val practiceInfo = withContext(Dispatchers.IO) {
            practiceRepository.getPracticeInfoCoroutine(pattern)
        }
        emit(practiceInfo)
    }

    /** The result screen's score, answer count and new-best flag (TrainingResultBindCoroutine). */
    fun getScoreForResult(): LiveData<Int> = liveData { getScoreForResult(this@PracticeInfoViewModel) }
    /**
     * Each call builds a new LiveData that emits one snapshot of the field.
     */
    fun getTotalAnswerCount(): LiveData<Int> = liveData { getTotalAnswerCount(this@PracticeInfoViewModel) }
    fun checkIsNewRecord(): LiveData<Boolean> = liveData { checkIsNewRecord(this@PracticeInfoViewModel) }

    /**
     * Launching on viewModelScope lets setValue run on the main thread whatever thread the caller
     * is on.
     */
    fun setPracticeDoneState(state: PracticeDoneState) = viewModelScope.launch {
        doneStateLiveData.value = state
    }
}

/*
 * Runs one practice session for a lesson part and links it to a stored mission on a board. On
 * creation the part fixes the practice type and stamps that part's last-visit time. Both mission
 * checks load the first CompleteExtraTraining entry on the board at an index, parse its JSON data
 * and compare its part with the practice type. checkMissionComplete also compares stage counts and
 * marks the entry checked, while shouldStartMission returns the data only while the entry is
 * unchecked. endPractice counts correct answers and moves the state from PLAYING to RESULT.
 */
package practice.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.alarm.AlarmRepository2
import app.lesson2.LearningResultRepository
import app.lesson2.ProceedingLessonApi
import app.model.LessonPart
import app.welbevel.WelbeVelRepository2
import app.util.getUtcServerDate
import com.jalnelia.mangolingo.data.entity.lesson.LessonInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.user.problem.SimpleProblemInfo
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.db.WelbeVelData
import com.jalnelia.mangolingo.db.WelbeVelType
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType
import com.jalnelia.mangolingo.repositories.welbevel.PracticeMissionType
import com.jalnelia.mangolingo.repositories.welbevel.WelbeVelPracticeData
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonState
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonViewModel
import kotlinx.coroutines.launch

class PracticeViewModel(
    part: LessonPart,
    alarmRepository: AlarmRepository2,
    private val welbeVelRepository: WelbeVelRepository2,
    val learningResultRepository: LearningResultRepository,
    private val proceedingLessonRepository: ProceedingLessonApi
) : LessonViewModel() {
    /**
     * Starts with no value, and endPractice acts only on PLAYING, so the state must be set to
     * PLAYING elsewhere first.
     */
    override val state = MutableLiveData<LessonState>()
    /**
     * Nothing here resets it, so it keeps adding across calls to endPractice.
     */
    var correctCount: Int = 0
    /** Whether this game ends the user's first lesson (the first-lesson counts are logged then); not yet set by the game. */
    val isFirstLesson = MutableLiveData<Boolean>()

    /**
     * Maps the four parts one to one; both mission methods then map this type on to an
     * ObveRioType.
     */
    private val practiceType: LessonType.PracticeType = when (part) {
        LessonPart.PART_VOCABULARY -> LessonType.PracticeType.Vocabulary
        LessonPart.PART_GRAMMAR -> LessonType.PracticeType.Grammar
        LessonPart.PART_SPEAKING -> LessonType.PracticeType.Speaking
        LessonPart.PART_LISTENING -> LessonType.PracticeType.Listening
    }

    /**
     * Runs once per instance, so the visit is stamped when the view model is created, not when the
     * practice ends.
     */
    init {
        when (part) {
            LessonPart.PART_VOCABULARY -> alarmRepository.setVocabularyPracticeLastVisitAt()
            LessonPart.PART_GRAMMAR -> alarmRepository.setGrammarPracticeLastVisitAt()
            LessonPart.PART_SPEAKING -> alarmRepository.setSpeakingPracticeLastVisitAt()
            LessonPart.PART_LISTENING -> alarmRepository.setListeningPracticeLastVisitAt()
        }
    }

    /**
     * Only checkMissionComplete sets it, and only to true.
     */
    val missionCompleted = MutableLiveData<Boolean>()

    /**
     * Returns false when disabled, when there is no board or entry, when the data fails to parse,
     * on a part mismatch, below the stage, or when already checked. A null stage counts as 0, so a
     * B mission with practiceCountBStage null returns false.
     */
    suspend fun checkMissionComplete(index: Int, enabled: Boolean, practiceCountAStage: Int?, practiceCountBStage: Int?): Boolean {
        if (!enabled) return false
        val packType = when (practiceType) {
            LessonType.PracticeType.Vocabulary -> ObveRioType.VOCABULARY_TRAINING
            LessonType.PracticeType.Grammar -> ObveRioType.GRAMMAR_TRAINING
            LessonType.PracticeType.Speaking -> ObveRioType.SPEAKING_TRAINING
            LessonType.PracticeType.Listening -> ObveRioType.LISTENING_TRAINING
        }
        val board = getWelbeVelDataForMission(index) ?: return false
        val data = gson.fromJson(board.data, WelbeVelPracticeData::class.java) ?: return false
        // Mission A is done at a count of 3, mission B at a count of 500
        if (board.type == WelbeVelType.CompleteExtraTraining && data.part == packType &&
            ((data.type == PracticeMissionType.A && (practiceCountAStage ?: 0) >= 3) ||
            (data.type == PracticeMissionType.B && (practiceCountBStage ?: 0) >= 500))) {
            if (!board.checked) {
                // Assigning value on LiveData must happen on the main thread, so callers must
                // resume this suspend function there.
                missionCompleted.value = true
                // Saving checked = true makes later calls fail the check above, so completion is
                // reported once.
                welbeVelRepository.saveOne(board.copy(checked = true, data = data.copy(progress = 100).toString(), updatedAt = getUtcServerDate()))
                return true
            }
        }
        return false
    }

    /**
     * Returns null when the board at index is missing or has no CompleteExtraTraining entry; with
     * several such entries, the first one wins.
     */
    suspend fun getWelbeVelDataForMission(index: Int): WelbeVelData? {
        val board = welbeVelRepository.loadBoard(index) ?: return null
        return board.find { it.type == WelbeVelType.CompleteExtraTraining }
    }

    suspend fun getWelbeVelPracticeDataForMission(index: Int): WelbeVelPracticeData? {
        return getWelbeVelDataForMission(index)?.let { gson.fromJson(it.data, WelbeVelPracticeData::class.java) }
    }

    /**
     * Unlike checkMissionComplete, this ignores the mission type and stage counts and only
     * requires an unchecked entry whose part matches.
     */
    suspend fun shouldStartMission(index: Int, enabled: Boolean): WelbeVelPracticeData? {
        if (!enabled) return null
        val packType = when (practiceType) {
            LessonType.PracticeType.Vocabulary -> ObveRioType.VOCABULARY_TRAINING
            LessonType.PracticeType.Grammar -> ObveRioType.GRAMMAR_TRAINING
            LessonType.PracticeType.Speaking -> ObveRioType.SPEAKING_TRAINING
            LessonType.PracticeType.Listening -> ObveRioType.LISTENING_TRAINING
        }
        val board = getWelbeVelDataForMission(index) ?: return null
        val data = gson.fromJson(board.data, WelbeVelPracticeData::class.java) ?: return null
        return if (board.checked) {
            return null
        } else {
            if (data.part == packType) return data else null
        }
    }

    override fun endLesson(index: Int) = viewModelScope.launch { }

    /**
     * A practice session loads no LessonInfo, so no source is exposed.
     */
    override val lessonInfo: LiveData<Result<LessonInfo>>? get() = null
    override val lessonState: LiveData<LessonState> get() = state
    override fun getPracticeType(): LessonType = practiceType
    override val lessonType: LessonType get() = practiceType

    /**
     * Only items that are ProblemInfo are counted. For the values true, false and null plus one
     * plain SimpleProblemInfo, correctCount rises by 1.
     */
    fun endPractice(list: ArrayList<SimpleProblemInfo>) = viewModelScope.launch {
        // This guard turns repeated calls into no-ops once the state is RESULT.
        if (state.value != LessonState.PLAYING) return@launch
        list.forEach { simpleProblemInfo ->
            (simpleProblemInfo as? ProblemInfo)?.let { problemInfo ->
                when (problemInfo.correct) {
                    true -> correctCount++
                    false -> {}
                    else -> {}
                }
            }
        }
        state.value = LessonState.RESULT
    }
}

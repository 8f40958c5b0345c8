package app.problem2

import android.app.Application
import android.os.Bundle
import android.os.CountDownTimer
import androidx.collection.SparseArrayCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ad2.AdRepository
import app.lesson2.LessonDataSource
import app.lesson2.ProblemCacheRepository
import app.lesson2.ProceedingLessonApi
import app.lesson4.scoreSpeech
import app.model.SpeechState
import app.ui.effects.Phase
import app.selleno.ConditionalPushSource
import app.user.UserRepository
import app.userhome.UserHomeCardRepository
import app.userlevel.UserLevelStore
import app.welbevel.WelbeVelRepository2
import app.word.repository.SimpleWordRepository2
import com.jalnelia.mangolingo.data.entity.lesson.LessonInfo
import com.jalnelia.mangolingo.data.entity.lesson.LevelTestInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.data.entity.problem.ProblemWordScore
import com.jalnelia.mangolingo.data.entity.user.problem.SimpleProblemInfo
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType
import com.jalnelia.mangolingo.repositories.checkup.CheckUpTestInfo
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import com.jalnelia.mangolingo.viewmodels.lesson.problem.ProblemSort
import kotlinx.coroutines.launch
import repositories.correctness.CorrectnessRepository
import android.media.MediaPlayer
import setting.SettingRepository

/**
 * One lesson's run of problems: the current problem, its state, lives, score and combo. The
 * grading of each problem family stands in the extension files of this package. Built by the
 * injection graph (ProblemViewModelCreator) with the arguments in the creator's order.
 */
class ProblemViewModel(
    application: Application,
    val autoPlay: Boolean,
    val showHints: Boolean,
    val isRetake: Boolean,
    val randomOrder: Boolean,
    val lessonId: Int,
    val startIndex: Int,
    val isLessonFinal: Boolean,
    val sortProblem: ProblemSort,
    lessonType: LessonType?,
    val obveRioType: ObveRioType?,
    val lessonInfo: LessonInfo?,
    val levelTestInfo: LevelTestInfo?,
    val checkUpTestInfo: CheckUpTestInfo?,
    val problems: ArrayList<SimpleProblemInfo>,
    val correctnessRepository: CorrectnessRepository,
    val lessonRepository: LessonDataSource,
    val proceedingLessonApi: ProceedingLessonApi,
    val problemCacheRepository: ProblemCacheRepository,
    val userRepository: UserRepository,
    val simpleWordRepository: SimpleWordRepository2,
    val obveRioRepository: UserHomeCardRepository,
    val welbeVelRepository: WelbeVelRepository2,
    val conditionalPushRepository: ConditionalPushSource,
    val settingRepository: SettingRepository,
    val levelTestRepository: UserLevelStore,
    val adRepository: AdRepository,
) : AndroidViewModel(application), MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    val lessonType: LessonType = lessonType ?: LessonType.Lesson

    var problemIndex: Int = 0

    /** The problem on screen with its state; a failure ends the run (ProblemLoadException when all are done). */
    val currentProblemLiveData = MutableLiveData<Result<Pair<ProblemInfo, ProblemInfoStatus>>>()
    val problem get() = currentProblemLiveData
    val problemLiveData get() = currentProblemLiveData
    val problemResult get() = currentProblemLiveData

    val heartsLiveData = MutableLiveData(MAX_HEARTS)
    val heartLiveData get() = heartsLiveData
    val correctCountLiveData = MutableLiveData(0)
    val scoreLiveData = MutableLiveData(0)
    var bestStreak = 0
    val progress = MutableLiveData<Pair<Int, Int>>()
    val hintCountLiveData = MutableLiveData(0)
    val speakingStateLiveData = MutableLiveData(SpeechState.READY)
    val loadingState get() = speakingStateLiveData
    val speakingCorrectLiveData = MutableLiveData<Boolean>()
    val wordsLiveData = MutableLiveData<ArrayList<String>>()
    val quizLiveData = MutableLiveData<Boolean>()
    val listeningEnabled = MutableLiveData(true)
    var countDownTimer: CountDownTimer? = null
    val countDownLiveData = MutableLiveData<Int?>()
    var skipCount = 0

    val isRetakeLesson: Boolean get() = lessonType is LessonType.Revisit || lessonInfo?.retakeProblems.isNullOrEmpty().not()
    val isPatternLesson: Boolean get() = lessonType is LessonType.Normal.MakeOneYourself
    val isTimed: Boolean get() = lessonType is LessonType.PracticeType

    /** Starts at startIndex once the screen asks for the first problem. */
    fun start() {
        if (currentProblemLiveData.value == null) setProblem(startIndex)
    }

    fun setProblem(index: Int) {
        if (problems.isEmpty() || index !in problems.indices) {
            currentProblemLiveData.value = Result.failure(ProblemLoadException())
            return
        }
        problemIndex = index
        val info = problems[index] as? ProblemInfo ?: ProblemInfo(
            problems[index].id, problems[index].type, problems[index].problemData,
            problems[index].answerData, problems[index].difficulty, problems[index].part
        ).also { problems[index] = it }
        progress.value = index to problems.size
        prepareAnswerInput(info)
        currentProblemLiveData.value = Result.success(info to ProblemInfoStatus(ProblemState.PLAYING))
    }

    /** Shows the problem at problemIndex again (after the index moved). */
    fun publishProblem() = setProblem(problemIndex)

    fun <T> MutableLiveData<T>.publish(value: T) {
        this.value = value
    }

    fun Result<Pair<ProblemInfo, ProblemInfoStatus>>.updateProblemLiveData(liveData: MutableLiveData<Result<Pair<ProblemInfo, ProblemInfoStatus>>>) {
        liveData.value = this
    }

    /** Records a graded problem. */
    fun completeProblem(problemInfo: ProblemInfo) {
        viewModelScope.launch {
            runCatching {
                correctnessRepository.addProblem(problemInfo.id, problemInfo.type ?: "", problemInfo.correct == true, problemInfo.answerSentence())
            }
        }
    }

    /** Yes/no problems ask whether the shown word is the answer word. */
    fun isSameWord(question: String, answer: String): Boolean =
        question.trim().trim('.', '!', '?').equals(answer.trim().trim('.', '!', '?'), ignoreCase = true)

    fun Result<Pair<ProblemInfo, ProblemInfoStatus>>.getProblemInfo(): ProblemInfo? = getOrNull()?.first

    val hintRequested = MutableLiveData<Boolean>()

    /** Marks the current problem (and its entry in the list) as a retry. */
    fun checkRetryState(value: Boolean = false) {
        val current = currentProblemLiveData.value?.getOrNull() ?: return
        current.second.isRetry = value
        current.first.isRetry = value
    }

    // Dictation (I1, I2): the words of the answer sentence by position, and what was typed.
    fun isI1I2Type(problemInfo: ProblemInfo) = problemInfo.type == "I1" || problemInfo.type == "I2"
    val expectedWordsLiveData = MutableLiveData<SparseArrayCompat<String>>()
    val answeredWords = SparseArrayCompat<String>()
    val wordScoresLiveData = MutableLiveData<List<ProblemWordScore>>()
    val wordScores get() = wordScoresLiveData

    // Spelling bee (H1, M1): the letters of the answer word in shuffled order, placed letter -> slot.
    var scrambleTargetWord: String = ""
    var scrambleChars: List<Char> = emptyList()
    val scrambleAnswerMap = HashMap<Int, Int>()
    val spellingBeeMatchMap = HashMap<Int, Int>()
    val spellingBeeLiveData = MutableLiveData<Pair<HashMap<Int, Int>, HashMap<Int, Int>>>()

    private fun prepareAnswerInput(info: ProblemInfo) {
        answeredWords.clear()
        scrambleAnswerMap.clear()
        spellingBeeMatchMap.clear()
        if (isI1I2Type(info)) {
            val words = SparseArrayCompat<String>()
            info.answerSentence()?.split(" ")?.forEachIndexed { i, w -> if (w.isNotEmpty()) words.put(i, w) }
            expectedWordsLiveData.value = words
        }
        if (info.type == "H1" || info.type == "M1") {
            scrambleTargetWord = info.answerWord() ?: ""
            scrambleChars = scrambleTargetWord.toList().shuffled()
        }
    }

    /** Places a spelling-bee letter (index in scrambleChars) into a slot of the word. */
    fun addScrambleWord(originIndex: Int, targetIndex: Int) {
        scrambleAnswerMap[originIndex] = targetIndex
        checkAllAnswered()
        spellingBeeLiveData.value = Pair(scrambleAnswerMap, spellingBeeMatchMap)
    }

    /** Grades the spelling bee once every slot of the word holds a letter. */
    fun checkAllAnswered() {
        val info = currentProblem() ?: return
        if (scrambleTargetWord.isEmpty() || scrambleAnswerMap.size < scrambleTargetWord.length) return
        info.correct = scrambleAnswerMap.all { (origin, target) -> scrambleChars.getOrNull(origin) == scrambleTargetWord.getOrNull(target) }
        info.score = if (info.correct == true) 100 else 0
        if (info.correct != true) decreaseHeart()
        setProblemState(ProblemState.ANSWER_DETERMINED)
    }

    // The answer sentence on request: played when the problem has audio, else shown.
    var isSentenceStarted = false
    val sentenceStartLiveData = MutableLiveData<Boolean>()
    val phaseLiveData = MutableLiveData<Phase>()
    val answerSentenceLiveData = MutableLiveData<String>()

    var playerStopped = true
    val playerStopLiveData = MutableLiveData<Boolean?>()

    fun currentProblem(): ProblemInfo? = currentProblemLiveData.value?.getOrNull()?.first

    fun currentProblemType(): String? = currentProblem()?.type

    val currentProblemState get() = MutableLiveData(currentProblemLiveData.value?.getOrNull()?.second?.problemState)

    fun setProblemState(state: ProblemState) {
        val current = currentProblemLiveData.value?.getOrNull() ?: return
        current.second.problemState = state
        currentProblemLiveData.value = Result.success(current)
    }

    fun decreaseHeart() {
        heartsLiveData.value = ((heartsLiveData.value ?: 0) - 1).coerceAtLeast(0)
    }

    fun updateCorrectCount() {
        val info = currentProblem() ?: return
        val count = if (info.correct == true) (correctCountLiveData.value ?: 0) + 1 else 0
        if (count > bestStreak) bestStreak = count
        correctCountLiveData.value = count
        if (info.correct == true) scoreLiveData.value = (scoreLiveData.value ?: 0) + info.score
    }

    /** Grades a choice, a yes/no or a typed answer against the answer word or sentence. */
    fun submitAnswer(answer: String) {
        val info = currentProblem() ?: return
        val expected = info.answerWord() ?: info.answerSentence() ?: return
        info.correct = answer.trim().equals(expected.trim(), ignoreCase = true)
        info.score = if (info.correct == true) 100 else 0
        if (info.correct != true) decreaseHeart()
        updateCorrectCount()
        setProblemState(ProblemState.ANSWER_DETERMINED)
    }

    /** Scores the recognizer's results against the answer sentence; a score of 60 or more passes. */
    fun answerSpeaking(matches: ArrayList<String>) {
        val info = currentProblem() ?: return
        val sentence = info.answerSentence() ?: return
        val result = scoreSpeech(matches, sentence)
        info.correct = result.first
        info.score = result.second.score.toInt()
        speakingCorrectLiveData.value = result.first
        wordsLiveData.value = matches
        speakingStateLiveData.value = SpeechState.DONE
        if (info.correct != true) decreaseHeart()
        updateCorrectCount()
        setProblemState(ProblemState.ANSWER_DETERMINED)
    }

    fun startSpeak() {
        speakingStateLiveData.value = SpeechState.LISTENING
    }

    fun setListeningEnabled(enabled: Boolean) {
        listeningEnabled.value = enabled
    }

    fun showQuiz(fullscreen: Boolean) {
        quizLiveData.value = fullscreen
    }

    fun showHint() {
        val info = currentProblem() ?: return
        info.isHintUsed = true
        hintCountLiveData.value = (hintCountLiveData.value ?: 0) + 1
    }

    /** Closes the current problem (graded or not) and moves to the next unanswered one. */
    fun submit() {
        val info = currentProblem() ?: return
        setProblemState(ProblemState.PROBLEM_DONE)
        completeProblem(info)
        nextProblem()
    }

    fun skipProblem() {
        val info = currentProblem() ?: return
        info.correct = null
        info.score = 0
        skipCount++
        setProblemState(ProblemState.PROBLEM_DONE)
        nextProblem()
    }

    fun nextProblem() {
        if ((heartsLiveData.value ?: 0) <= 0 && lessonType is LessonType.PracticeType) {
            currentProblemLiveData.value = Result.failure(ProblemLoadException())
            return
        }
        setProblem(problemIndex + 1)
    }

    /** Asks the same problem again (a retry). */
    fun restart() {
        val info = currentProblem() ?: return
        info.correct = null
        info.score = 0
        info.isRetry = true
        currentProblemLiveData.value = Result.success(info to ProblemInfoStatus(ProblemState.PLAYING, isRetry = true, isRestart = true))
    }

    val correctProblems: List<ProblemInfo> get() = problems.filterIsInstance<ProblemInfo>().filter { it.correct == true }
    val wrongProblems: List<ProblemInfo> get() = problems.filterIsInstance<ProblemInfo>().filter { it.correct == false }
    val skippedProblems: List<ProblemInfo> get() = problems.take(problemIndex + 1).filterIsInstance<ProblemInfo>().filter { it.correct == null }

    /** The run's position for analytics (drop events name where the learner left). */
    val progressBundle get() = getAnalyticsBundle()

    fun getAnalyticsBundle(): Bundle = Bundle().apply {
        putString("lesson_type", lessonType.javaClass.simpleName)
        putInt("lesson_id", lessonId)
        putInt("problem_index", problemIndex)
        putString("problem_type", currentProblemType())
    }

    /** Whether the problem's sentence is being read out (TTS or the problem's audio); ttsPhase tells START and END. */
    var isSpeaking = false
    val ttsPhase = MutableLiveData(Phase.READY)
    /** LessonActivity hands its TTS progress to this listener. */
    val retryObserver = ProblemTtsListener(this)
    val speechState get() = speakingStateLiveData

    // The problem's audio (LessonActivity's MediaPlayer) plays like the TTS reading: start, then end.
    override fun onPrepared(mp: MediaPlayer) {
        mp.start()
        retryObserver.onStart(null)
    }

    override fun onCompletion(mp: MediaPlayer) = retryObserver.onDone(null)

    override fun onCleared() {
        countDownTimer?.cancel()
        super.onCleared()
    }

    companion object {
        const val MAX_HEARTS = 5
    }
}

/** Ends a run of problems: no problem is left to show. */
class ProblemLoadException : Exception()

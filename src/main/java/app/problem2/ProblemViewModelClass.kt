package app.problem2

import android.app.Application
import android.os.Bundle
import android.graphics.Color
import android.os.CountDownTimer
import androidx.collection.SparseArrayCompat
import android.util.SparseIntArray
import app.util.stripQuotes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ad2.AdRepository
import app.lesson.followup.LoadLessonFollowUpActionUseCase
import app.lesson.followup.UpdateCompleteLessonPartWelbeVelUseCase
import app.lesson2.LessonDataSource
import app.lesson2.ProblemCacheRepository
import app.lesson2.ProceedingLessonApi
import app.lesson4.scoreSpeech
import app.libversion.VersionSetHolder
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
import com.jalnelia.mangolingo.db.ProblemCacheType
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType
import com.jalnelia.mangolingo.repositories.checkup.CheckUpTestInfo
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import com.jalnelia.mangolingo.viewmodels.lesson.problem.ProblemSort
import kotlinx.coroutines.launch
import repositories.correctness.CorrectnessRepository
import android.media.MediaPlayer
import setting.SettingRepository
import com.jalnelia.mangolingo.fragments.problem.layout.ViewState
import unnamed.createSimpleProblemCache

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
    /** The problem's clip is cued or has ended (LessonStateObserver2). */
    @JvmField var isPlayerReady = false

    /** The problem on screen with its state; a failure ends the run (ProblemLoadException when all are done). */
    val currentProblemLiveData = MutableLiveData<Result<Pair<ProblemInfo, ProblemInfoStatus>>>()
    val problem get() = currentProblemLiveData
    /** The colour tone under the name the problem base screen and the lesson's replay button read. */
    val problemLiveData get() = colorTone
    val problemResult get() = currentProblemLiveData
    /** The same problem read as a Java field by the dispatchers (LiveDataObserver). */
    @JvmField val problemData: MutableLiveData<Result<Pair<ProblemInfo, ProblemInfoStatus>>> = currentProblemLiveData

    val heartsLiveData = MutableLiveData(MAX_HEARTS)
    val heartLiveData get() = heartsLiveData
    val correctCountLiveData = MutableLiveData(0)
    val scoreLiveData = MutableLiveData(0)
    var bestStreak = 0
    val progress = MutableLiveData<Pair<Int, Int>>()
    val hintCountLiveData = MutableLiveData(0)
    /** The colours of the problem screens' text and icons (text, icon): dark text, blue icons. */
    val colorTone = MutableLiveData(Color.parseColor("#212121") to Color.parseColor("#3A7BD5"))
    val speakingStateLiveData = MutableLiveData(SpeechState.READY)
    val loadingState get() = colorTone
    val speakingCorrectLiveData = MutableLiveData<Boolean>()
    val wordsLiveData = MutableLiveData<ArrayList<String>>()
    val quizLiveData = MutableLiveData<Boolean>()
    val listeningEnabled = MutableLiveData(true)
    var countDownTimer: CountDownTimer? = null
    val countDownLiveData = MutableLiveData<Int?>()
    var skipCount = 0

    val isRetakeLesson: Boolean get() = lessonType is LessonType.Revisit || lessonInfo?.retakeProblems.isNullOrEmpty().not()
    val isPatternLesson: Boolean get() = lessonType is LessonType.Normal.MakeOneYourself
    val patternLesson get() = isPatternLesson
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
        hintRequested.value = true // each problem offers its hint anew (the header's hint button)
        val info = problems[index] as? ProblemInfo ?: ProblemInfo(
            problems[index].id, problems[index].type, problems[index].problemData,
            problems[index].answerData, problems[index].difficulty, problems[index].part
        ).also { problems[index] = it }
        progress.value = index to problems.size
        prepareAnswerInput(info)
        currentProblemLiveData.value = Result.success(info to ProblemInfoStatus(ProblemState.READY))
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
            // a wrong-answer note's retry records its answer on the user's problem
            if (lessonType is LessonType.WrongAnswer) app.userproblem.UserProblemRepository.updateUserProblem(userRepository.getUser(), problemInfo.id, problemInfo.correct == true)
        }
    }

    fun Result<Pair<ProblemInfo, ProblemInfoStatus>>.getProblemInfo(): ProblemInfo? = getOrNull()?.first

    val hintRequested = MutableLiveData<Boolean>()
    /** Whether a hint may be asked now (the hint button shows while it is true). */
    val hintEnabled get() = hintRequested
    /** The bottom board's button colours (text, icon). */
    val tintColors get() = colorTone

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
    val wordIdsLiveData get() = expectedWordsLiveData
    /** The dictation's hint: the positions of the words it shows, once per problem. */
    val dictationWords = MutableLiveData<List<Int>>()
    val dictationHintUsed = MutableLiveData(false)

    /** The positions of the answer sentence's words that are no blanks to type (after the blanks in a hint). */
    fun speakingWellComments(info: ProblemInfo): List<Int> {
        val blanks = expectedWordsLiveData.value ?: return emptyList()
        return info.answerSentence()?.split(" ")?.indices?.filter { !blanks.containsKey(it) } ?: emptyList()
    }
    val wordScoresLiveData = MutableLiveData<List<ProblemWordScore>>()
    val wordScores get() = wordScoresLiveData

    // Spelling bee (H1, M1): the letters of the answer word in shuffled order, placed letter -> slot.
    var scrambleTargetWord: String = ""
    var scrambleChars: List<Char> = emptyList()
    val scrambleAnswerMap = HashMap<Int, Int>()
    val spellingBeeMatchMap = HashMap<Int, Int>()
    val spellingBeeLiveData = MutableLiveData<Pair<HashMap<Int, Int>, HashMap<Int, Int>>>()
    // The spelling bee as its letter taps (SpellingBeeSourceClickListener) run it: the letters placed
    // (letter index -> slot), the word's slots, and each placement and removal as (letter, slot).
    @JvmField val spellingBeeUserMap: HashMap<Int, Int> = scrambleAnswerMap
    @JvmField var spellingBeeSlots: String = ""
    @JvmField val spellingBeeAdded = MutableLiveData<Pair<Int, Int>>()
    @JvmField val spellingBeeRemoved = MutableLiveData<Pair<Int, Int>>()
    // The same under the names of the slot taps (DotClickListener): a tapped slot gives its letter back.
    @JvmField val placements: HashMap<Int, Int> = scrambleAnswerMap
    @JvmField val removedPlacement: MutableLiveData<Pair<Int, Int>> = spellingBeeRemoved
    fun onPlacementsChanged() = onSpellingBeeChanged()
    val clearLiveData get() = spellingBeeAdded
    val cursorLiveData get() = spellingBeeRemoved

    /** A letter was placed: the word is graded once every slot holds one. */
    fun onSpellingBeeChanged() {
        checkAllAnswered()
    }

    /** The spelling bee's placed letters and matches, as its screens read them. */
    val resultLiveData get() = spellingBeeLiveData
    val feedbackLiveData get() = spellingBeeLiveData

    private fun prepareAnswerInput(info: ProblemInfo) {
        answeredWords.clear()
        scrambleAnswerMap.clear()
        spellingBeeMatchMap.clear()
        if (isI1I2Type(info)) {
            dictationHintUsed.value = false
            val words = SparseArrayCompat<String>()
            info.answerSentence()?.split(" ")?.forEachIndexed { i, w -> if (w.isNotEmpty()) words.put(i, w) }
            expectedWordsLiveData.value = words
        }
        if (info.type == "H1" || info.type == "M1") {
            scrambleTargetWord = info.answerWord() ?: ""
            scrambleChars = scrambleTargetWord.toList().shuffled()
            spellingBeeSlots = scrambleTargetWord
            // The last problem's placement and removal (letter, slot) must not reach this one's new screens.
            spellingBeeAdded.value = null
            spellingBeeRemoved.value = null
        }
        if (info.type?.firstOrNull() == 'F' || info.type?.firstOrNull() == 'G') prepareScramble(info)
        if (info.type == "A1") prepareSpeedMatch(info)
    }

    // Speed match (A1): up to three pairs (a word of the word list, its meaning) on six cards in
    // shuffled order; speedMatchMap[card] is the pair's index for its word, 3 + the index for its
    // meaning. A tap on two cards posts (card, card, matched); all pairs matched grade it right, and
    // the timer (startSpeedMatchTimer) grades it wrong when it runs out.
    var speedMatchPairs: List<Pair<String, String>> = emptyList()
    var speedMatchMap: IntArray = IntArray(0)
    val speedMatchResultLiveData = MutableLiveData<Triple<Int, Int, Boolean>>()
    val progressBundleLiveData get() = countDownLiveData
    private var speedMatchMatched = 0

    private fun prepareSpeedMatch(info: ProblemInfo) {
        val words = info.wordList()?.map { it.asString.stripQuotes() } ?: emptyList()
        val means = runCatching { info.wordMeanList() }.getOrNull()?.map { it.asString.stripQuotes() } ?: emptyList()
        speedMatchPairs = words.zip(means).take(3)
        speedMatchMap = (speedMatchPairs.indices.toList() + speedMatchPairs.indices.map { it + 3 }).shuffled().toIntArray()
        speedMatchMatched = 0
    }

    fun onSpeedMatchSelected(cards: Pair<Int, Int>) {
        val (first, second) = cards.first.let { speedMatchMap.getOrNull(it) } to cards.second.let { speedMatchMap.getOrNull(it) }
        if (first == null || second == null) return
        val matched = first != second && first % 3 == second % 3
        speedMatchResultLiveData.value = Triple(cards.first, cards.second, matched)
        if (matched && ++speedMatchMatched == speedMatchPairs.size) viewModelScope.launch { gradingSpeedMatch(true) }
    }

    // Scramble (F1..F8, G, G3), as the pattern-intro scramble (AddScrambleWordAction) runs it: the
    // answer sentence's slots to fill (slot -> its word, for each word of the word list), the word
    // box (the word list) and the picks (slot -> word box index). A pick posts (word box index, slot,
    // word), a removal (slot, word box index); the sentence is graded once every slot is filled.
    val scrambleStateLiveData = MutableLiveData<SparseArrayCompat<String>>()
    @JvmField val liveValue: MutableLiveData<SparseArrayCompat<String>> = scrambleStateLiveData
    /** The slots the shown right answer of a wrong try leaves blank: none, every slot shows its word. */
    @JvmField val valueState: MutableLiveData<SparseArrayCompat<String>> = MutableLiveData(SparseArrayCompat())
    val selectedWords get() = scrambleStateLiveData
    val answerState get() = scrambleStateLiveData
    val answerStateLiveData get() = scrambleStateLiveData
    val wordStateLiveData get() = scrambleStateLiveData
    val remainingCountLiveData get() = scrambleStateLiveData
    val hiddenFlagsLive get() = scrambleStateLiveData
    val wordPositions get() = scrambleStateLiveData
    val wordIndexLiveData get() = scrambleStateLiveData
    val valueStateLiveData get() = scrambleStateLiveData
    val removedWordIndexLiveData get() = scrambleStateLiveData
    @JvmField val wordList = MutableLiveData<ArrayList<String>>()
    val words get() = wordScoresLiveData
    val scrambleIndexMap = SparseIntArray()
    val scramblePickLiveData = MutableLiveData<Triple<Int, Int, String>>()
    val scrambleRemoveLiveData = MutableLiveData<Pair<Int, Int>>()
    /** The right answer as picks (word box index, slot, word), posted when a scramble was answered wrong. */
    val scrambleAnswerLiveData = MutableLiveData<List<Triple<Int, Int, String>>>()

    private fun prepareScramble(info: ProblemInfo) {
        scrambleIndexMap.clear()
        val sentence = info.answerSentence()?.split(" ")?.filter { it.isNotBlank() }?.toMutableList() ?: return
        val words = info.wordList()?.mapTo(ArrayList()) { it.asString.stripQuotes() } ?: return
        val slots = SparseArrayCompat<String>()
        for (word in words) {
            val index = sentence.indexOf(word)
            if (index >= 0) {
                slots.put(index, word)
                sentence[index] = ""
            }
        }
        answerWordsLiveData.value = info.answerSentence()?.split(" ")?.filter { it.isNotBlank() }
        scrambleHintLiveData.value = emptyList()
        wordList.value = words
        scrambleStateLiveData.value = slots
    }

    /** Puts the word box's word at index into the first free slot. */
    fun addScrambleWord(index: Int) {
        val info = currentProblem() ?: return
        val slots = scrambleStateLiveData.value ?: return
        val words = wordList.value ?: return
        if (index !in words.indices || scrambleIndexMap.indexOfValue(index) >= 0) return
        val slot = (0 until slots.size()).map { slots.keyAt(it) }.firstOrNull { scrambleIndexMap.get(it, -1) < 0 } ?: return
        scrambleIndexMap.put(slot, index)
        scramblePickLiveData.value = Triple(index, slot, words[index])
        if (scrambleIndexMap.size() < slots.size()) return
        val flags = (0 until slots.size()).map {
            words[scrambleIndexMap.get(slots.keyAt(it))].replace(NON_WORD, "").equals(slots.valueAt(it).replace(NON_WORD, ""), ignoreCase = true)
        }
        info.correct = flags.all { it }
        info.score = if (info.correct == true) 100 else 0
        info.answerData?.addProperty("user_answer_sentence", flags.toString().replace(" ", ""))
        if (info.correct != true) {
            decreaseHeart()
            scrambleAnswerLiveData.value = (0 until slots.size()).map {
                Triple(words.indexOf(slots.valueAt(it)), slots.keyAt(it), slots.valueAt(it))
            }
        }
        answerSubmitEvent.value = info.correct
        updateCorrectCount()
        setProblemState(ProblemState.ANSWER_DETERMINED)
    }

    fun selectWord(index: Int) = addScrambleWord(index)

    /** Empties a slot and gives its word back to the word box. */
    fun removeScrambleAnswer(slot: Int) {
        if (currentProblemState.value == ProblemState.PROBLEM_DONE) return
        val at = scrambleIndexMap.indexOfKey(slot)
        if (at < 0) return
        val origin = scrambleIndexMap.valueAt(at)
        scrambleIndexMap.removeAt(at)
        scrambleRemoveLiveData.value = slot to origin
    }

    /** Gives every picked word back to the word box (the scramble's clear and retry buttons). */
    fun resetAnswer() {
        if (currentProblemState.value == ProblemState.PROBLEM_DONE) return
        while (scrambleIndexMap.size() > 0) removeScrambleAnswer(scrambleIndexMap.keyAt(0))
    }

    fun onReset() = resetAnswer()

    /** Empties the slot at rank (its position among the slots). */
    fun deselectWord(rank: Int) {
        scrambleStateLiveData.value?.takeIf { rank in 0 until it.size() }?.let { removeScrambleAnswer(it.keyAt(rank)) }
    }

    /** Places a spelling-bee letter (index in scrambleChars) into a slot of the word. */
    fun addScrambleWord(originIndex: Int, targetIndex: Int) {
        scrambleAnswerMap[originIndex] = targetIndex
        checkAllAnswered()
        spellingBeeLiveData.value = Pair(scrambleAnswerMap, spellingBeeMatchMap)
    }

    /** Grades the spelling bee once every slot of the word holds a letter; a right one counts for the score and the streak. */
    fun checkAllAnswered() {
        val info = currentProblem() ?: return
        if (scrambleTargetWord.isEmpty() || scrambleAnswerMap.size < scrambleTargetWord.length) return
        info.correct = scrambleAnswerMap.all { (origin, target) -> scrambleChars.getOrNull(origin) == scrambleTargetWord.getOrNull(target) }
        info.score = if (info.correct == true) 100 else 0
        if (info.correct != true) decreaseHeart()
        updateCorrectCount()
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

    fun startSpeaking() = startSpeak()

    /** A tapped choice of the video choice problem (answerChoiceOptionJob). */
    fun answerChoiceOption(option: String) = viewModelScope.launch { answerChoiceOptionJob(option) }

    /** The dictionary entry of the spelling bee's word (its definition shows while reading). */
    fun getChoices(word: String) = getSimpleWord(word)

    /** A tapped word of the multiple choice, graded like any choice (submitAnswer). */
    fun answerChoiceWord(word: String) = submitAnswer(word)

    /** The spoken choice of a speaking-type problem, graded against the tapped one (answerSpeakingTypeK). */
    fun answerSpeakingType(words: ArrayList<String>, choice: String) = viewModelScope.launch { answerSpeakingTypeK(words, choice) }

    val wrongAnswerCardLiveData get() = speakingCorrectLiveData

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

    /** Closes the current problem (graded or not) and keeps it in the problem cache; its popup's Continue moves to the next one. */
    fun submit() {
        val info = currentProblem() ?: return
        setProblemState(ProblemState.PROBLEM_DONE)
        completeProblem(info)
        viewModelScope.launch { saveProceedingLesson(info) }
    }

    fun skipProblem() {
        val info = currentProblem() ?: return
        info.correct = null
        info.score = 0
        skipCount++
        setProblemState(ProblemState.PROBLEM_DONE)
        viewModelScope.launch { saveProceedingLesson(info); nextProblem() }
    }

    /** The round (the home card's) this run belongs to, the key of its stored rows (LessonActivity sets it). */
    var lessonLevel = 0

    /** Checks the study-board row of the lesson part a closed problem belongs to, before the part's end reads the board. */
    val problemScoreCalculator = UpdateCompleteLessonPartWelbeVelUseCase(welbeVelRepository, problemCacheRepository, userRepository, levelTestRepository)
    /** Keeps a lesson problem answered wrong as a retake row of the lesson's review part. */
    val lessonFollowUp = LoadLessonFollowUpActionUseCase(problemCacheRepository, welbeVelRepository, VersionSetHolder(0, null))

    /**
     * Stores the closed problem and the run's position (ProceedingLessonApi), where the lesson's end
     * (FinishLessonUseCase) and the check-up's end read the answers, keeps a wrong lesson answer for the
     * review part, then checks the lesson part's board row. A lesson's row type follows the list that
     * holds the problem; other runs keep nothing.
     */
    suspend fun saveProceedingLesson(problem: ProblemInfo) {
        lessonInfo?.let { lesson ->
            val list = when {
                lesson.manualPatternProblems.orEmpty().any { it === problem } -> 1
                lesson.retakeProblems.orEmpty().any { it === problem } -> 2
                else -> 0
            }
            val review = lessonType is LessonType.Revisit
            // The part's card resumes it at its next problem (SetProblemContinuation reads indexByPart).
            obveRioType?.let { (lesson.indexByPart as MutableMap<String, Int>)[it.type] = problemIndex + 1 }
            val type = (if (review) arrayOf(ProblemCacheType.LessonRevisitNormal, ProblemCacheType.LessonRevisitPattern, ProblemCacheType.LessonRevisitRetake)
                else arrayOf(ProblemCacheType.LessonNormal, ProblemCacheType.LessonPattern, ProblemCacheType.LessonRetake))[list]
            createSimpleProblemCache(problem, lesson.id, type, lessonLevel)?.let { proceedingLessonApi.saveLessonWithProblems(lesson, problemIndex, review, lessonLevel, it) }
            lessonFollowUp(lessonType, list == 2, problem, problemIndex, lesson.id, lessonLevel, null)
            problemScoreCalculator.updateCompletedLessonPart(lessonType, lessonId, lessonLevel, problem)
        }
        checkUpTestInfo?.let { test ->
            createSimpleProblemCache(problem, lessonLevel, ProblemCacheType.CheckUpTest, lessonLevel)?.let { proceedingLessonApi.saveCheckUpTest(test, problemIndex, it, lessonLevel) }
        }
    }

    /** The problems up to and with the current one (what a training game that ends now has played). */
    fun copyProblemsUntilCurrent() = ArrayList(problems.take(problemIndex + 1))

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
        prepareAnswerInput(info) // the picks of the last try are gone
        currentProblemLiveData.value = Result.success(info to ProblemInfoStatus(ProblemState.READY, isRetry = true, isRestart = true))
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
        loadingData.value = PlayerLoading(true)
        viewStateData.value = ViewState.STATE_PLAY
        mp.start()
        retryObserver.onStart(null)
    }

    override fun onCompletion(mp: MediaPlayer) = retryObserver.onDone(null)

    // The streams the problem screens observe under their own names. The scramble screens read the
    // scramble model above: picks (word box index, slot, word), removals (rank, word box index), the
    // answer's words, and whether the word box shows.
    val answerWordsLiveData = MutableLiveData<List<String>>()
    /** The hints given earlier in this problem (picks), beside the new ones of scrambleHintLiveData. */
    @JvmField val hintWords = MutableLiveData<List<Triple<Int, Int, String>>>(emptyList())
    @JvmField val extraHintsLiveData: MutableLiveData<List<Triple<Int, Int, String>>> = hintWords
    val scrambleVisibleLiveData = MutableLiveData<Boolean>()
    /** The picks a scramble hint made (word box index, slot, word). */
    val scrambleHintLiveData = MutableLiveData<List<Triple<Int, Int, String>>>()
    val wordLiveData get() = colorToneLiveData
    val listLiveData get() = scramblePickLiveData
    val stateLiveData get() = expectedWordsLiveData
    val changeLiveData get() = scrambleHintLiveData
    val secondWordLiveData get() = scrambleAnswerLiveData
    val secondVisibilityLiveData get() = scrambleVisibleLiveData
    val secondListLiveData get() = wordScoresLiveData
    val answerWords get() = scrambleAnswerLiveData
    val isSubmitEnabled get() = scrambleRemoveLiveData
    val isRetryEnabled get() = scrambleVisibleLiveData
    val hint get() = scrambleHintLiveData
    val toolTip get() = colorToneLiveData
    val problemStateLiveData get() = scrambleRemoveLiveData
    val sentenceLiveData get() = scramblePickLiveData
    val wordBoxLiveData get() = colorToneLiveData
    val retryLiveData get() = wordScoresLiveData
    /** The clip's state as the word scramble's turtle (slow replay) reads it. */
    val submitLiveData = MutableLiveData<app.ui.effects.PlayerState>()
    val translationLiveData get() = scrambleVisibleLiveData
    val completionLiveData get() = scrambleAnswerLiveData
    val hintChanceLiveData = MutableLiveData<Boolean>()
    /** The language the translations show in (WordScrambleStartUpdater hides them when it is none). */
    val language: String get() = getLanguage()

    /** Fills the first free slot of the scramble with its word (a hint). */
    fun showScrambleHint() {
        val slots = scrambleStateLiveData.value ?: return
        val words = wordList.value ?: return
        val slot = (0 until slots.size()).map { slots.keyAt(it) }.firstOrNull { scrambleIndexMap.get(it, -1) < 0 } ?: return
        val index = words.indices.firstOrNull { words[it] == slots.get(slot) && scrambleIndexMap.indexOfValue(it) < 0 } ?: return
        showHint()
        scrambleHintLiveData.value = (scrambleHintLiveData.value ?: emptyList()) + Triple(index, slot, words[index])
        addScrambleWord(index)
    }

    fun renderSentenceWordPlaceholder() = showScrambleHint()

    // Colours and results under the other screens' names.
    val colorsLiveData get() = colorToneLiveData
    val colorState get() = colorToneLiveData
    val toneColorLiveData get() = colorToneLiveData
    val wrongAnswerLiveData get() = colorToneLiveData
    val guideTextColor get() = colorToneLiveData
    val currentScoreLiveData get() = colorToneLiveData
    val wordScoreLiveData get() = wordScoresLiveData
    val wrongWords get() = wordScoresLiveData
    val speakingResultLiveData get() = speakingStateLiveData
    val checkAnswerLiveData get() = speakingCorrectLiveData
    val problemResultLiveData get() = currentProblemLiveData
    val problemStatusLiveData get() = currentProblemLiveData
    val definitionLiveData = MutableLiveData<Pair<ProblemInfo, ProblemInfoStatus>>()
    val completedLiveData = MutableLiveData<Boolean>()
    /** The dictation's answer boxes show once its quiz is asked (the Dictate button, showQuiz). */
    val isCompletedLiveData get() = quizLiveData
    val hintLiveData = MutableLiveData<String>()
    val highlightIndexes get() = dictationWords
    /** The answer box of the dictation that takes the typing (a failure when none). */
    val focusedIndexLiveData = MutableLiveData<Result<Int>>()

    /** Asks the recognizer's state again (the speaking screens re-read it after a retry). */
    fun fetchSpeechState() {
        speakingStateLiveData.value = speakingStateLiveData.value
    }

    /** The scramble's graded answer: right or wrong (a wrong one offers the hint). */
    val answerSubmitEvent = MutableLiveData<Boolean>()
    val lessonTheme get() = colorTone
    val textColorLiveData get() = colorTone
    val indexPairLiveData get() = colorTone
    val resetLiveData get() = colorTone
    val isSpeakingMode: Boolean get() = lessonType is LessonType.Normal.SayOutLoud

    // The problem clip's controller (PlayerControllerFragment): a play request, the clip's loading,
    // a replay request and whether it plays; the clip is the problem's audio (playAnswerSentence).
    val playerData = MutableLiveData<Boolean>()
    val loadingData = MutableLiveData(PlayerLoading(true))
    val replayData = MutableLiveData<Result<Pair<ProblemInfo, ProblemInfoStatus>>>()
    val viewStateData = MutableLiveData<ViewState>()
    fun playProblem() = playVideo()
    fun playVideo() {
        playAnswerSentence(true)
        viewStateData.value = ViewState.STATE_PLAY
    }
    fun pauseActivity() {
        playerStopLiveData.value = true
        viewStateData.value = ViewState.STATE_PAUSE
    }
    fun pauseVideo() {
        playerStopLiveData.value = true
        viewStateData.value = ViewState.STATE_STOP
    }

    // The scramble's retry (checkResult): its slots, the word box index placed in each, whether a
    // placed word is the slot's, and the words kept after a wrong answer (word box index, slot, word).
    val wordSlots get() = scrambleStateLiveData
    val wordIndices get() = scrambleIndexMap
    fun isWordCorrect(word: String, poolIndex: Int) = wordList.value?.getOrNull(poolIndex) == word
    val wrongWordsLiveData get() = scrambleAnswerLiveData

    override fun onCleared() {
        countDownTimer?.cancel()
        super.onCleared()
    }

    companion object {
        const val MAX_HEARTS = 5
        private val NON_WORD = "\\W".toRegex()
    }
}

/** The hearts below which a wrong choice is final: with none left the answer is submitted. */
object heartThresholdCalculator {
    fun calculate(problemInfo: ProblemInfo) = 1
}

/** Whether the problem's clip is loaded and can play. */
class PlayerLoading(val isPrepared: Boolean)

/** Ends a run of problems: no problem is left to show. */
class ProblemLoadException : Exception()

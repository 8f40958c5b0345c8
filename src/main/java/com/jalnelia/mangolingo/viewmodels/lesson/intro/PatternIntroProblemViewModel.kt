package com.jalnelia.mangolingo.viewmodels.lesson.intro

import android.util.SparseIntArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lesson.speaking.SpeakingEvaluator
import app.lesson.speaking.SpeakingEvaluatorCancelSpeak
import app.lesson.speaking.SpeakingEvaluatorSpeakDone
import app.lesson.speaking.SpeakingEvaluatorSpeakError
import app.lesson.speaking.SpeakingEvaluatorStartSpeak
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.data.entity.user.problem.SimpleProblemInfo
import app.problem2.ProblemState
import app.util.SingleLiveEvent as LiveEvent
import kotlinx.coroutines.launch
import parser.TimestampMapper
import setting.SettingRepository
import androidx.collection.SparseArrayCompat
import spelling.SpellingProblemState
import app.util.stripQuotes

class PatternIntroProblemViewModel(private val settingRepository: SettingRepository) : ViewModel() {
    val loader = SpeakingEvaluator(viewModelScope)
    val problemParser: TimestampMapper = TimestampMapper()
    val hintText: MutableLiveData<String> = MutableLiveData()
    val wordChoices: MutableLiveData<List<SpellingProblemState>> = MutableLiveData(emptyList())
    val answerSlots: LiveEvent<String> = LiveEvent()
    val loadingState = loader.state
    val problemResult: MutableLiveData<Result<Pair<ProblemInfo, ProblemInfoStatus>>> = MutableLiveData()

    val wordIndexMap = SparseIntArray()
    val highlight = MutableLiveData<Triple<Int, Int, String>?>()
    val selectedRange = MutableLiveData<Pair<Int, Int>?>()
    val shuffledWords = MutableLiveData<List<String>>()
    val wrongAnswers = MutableLiveData<List<String>>()
    val filledSlots = MutableLiveData<SparseArrayCompat<String>>()
    /** The slots under the name the dispatchers read (ObserverRouter case 12). */
    @JvmField val problems: MutableLiveData<SparseArrayCompat<String>> = filledSlots
    val progress = MutableLiveData<Int>()

    /**
     * This only cancels ongoing speech on the evaluator and returns the launched Job.
     */
    fun loadProblems() = viewModelScope.launch { loader.cancelSpeak() }

    fun getSettingValue() = settingRepository.getSubLangCode()

    // Places each given word on the first still-free position of the answer sentence where it occurs
    private fun makeScrambleTrial(problem: SimpleProblemInfo): SparseArrayCompat<String>? {
        // A missing answer sentence or word list yields null, so setProblem stops after its reset
        // and leaves problemResult unchanged.
        val answerSentence = problem.answerSentence() ?: return null
        // Blank tokens are dropped, so repeated spaces in the sentence do not create empty slots.
        val wordIndex = answerSentence.split(" ").filter { !it.isBlank() }.toMutableList()
        val words = problem.wordList()?.map { it.asString.stripQuotes() } ?: return null
        val filledSlots = SparseArrayCompat<String>()

        // A word that is absent from the sentence, or given more times than it occurs, gets no
        // slot.
        for (word in words) {
            val expectedCount = wordIndex.count { it == word }
            var matchedCount = 0
            for ((index, token) in wordIndex.withIndex()) {
                if (word == token && ++matchedCount <= expectedCount) {
                    filledSlots.put(index, word)
                    wordIndex[index] = ""
                    break
                }
            }
        }
        return filledSlots
    }

    fun setProblem(summoningSpell: String) {
        val problem = TimestampMapper().parse(summoningSpell)
        // Selection, filled slots and the index map are cleared before the scramble is built, so
        // they stay cleared when it fails.
        highlight.value = null
        selectedRange.value = null
        filledSlots.value = SparseArrayCompat()
        wordIndexMap.clear()

        val scramble = makeScrambleTrial(problem) ?: return
        filledSlots.value = scramble

        problemResult.value = Result.success(
            Pair(
                problem,
                ProblemInfoStatus(
                    ProblemState.READY,
                    false,
                    false
                )
            )
        )
    }

    /**
     * Puts the word at [wordIndex] of the word box into the first open slot of the sentence
     * (highlight: word box index, slot's place among the slots, word). Filling the last slot
     * finishes the problem, answered right (the page places only the right word of each slot).
     */
    fun scrambledToSplit(wordIndex: Int) {
        val slots = filledSlots.value ?: return
        val slot = (0 until slots.size()).firstOrNull { wordIndexMap.indexOfKey(slots.keyAt(it)) < 0 } ?: return
        wordIndexMap.put(slots.keyAt(slot), wordIndex)
        highlight.value = Triple(wordIndex, slot, slots.valueAt(slot))
        if (wordIndexMap.size() == slots.size()) {
            val problem = problemResult.value?.getOrNull()?.first ?: return
            problem.correct = true
            problemResult.value = Result.success(Pair(problem, ProblemInfoStatus(ProblemState.PROBLEM_DONE, false, false)))
        }
    }

    /**
     * Takes the word out of the slot at [slot] (its place among the slots) and back to the word
     * box (selectedRange: slot, word box index).
     */
    fun splitToScrambled(slot: Int) {
        val slots = filledSlots.value ?: return
        val key = slots.keyAt(slot)
        val wordIndex = wordIndexMap.get(key, -1)
        if (wordIndex < 0) return
        wordIndexMap.delete(key)
        selectedRange.value = Pair(slot, wordIndex)
    }
}

// Stops the evaluator's speech (its CANCEL state), as SpeakingEvaluatorCancelSpeak does.
private fun SpeakingEvaluator.cancelSpeak() = SpeakingEvaluatorCancelSpeak(this).run()

fun SpeakingEvaluator.onSpeakStart() = SpeakingEvaluatorStartSpeak(this).run()

fun SpeakingEvaluator.onSpeakDone() = SpeakingEvaluatorSpeakDone(this).run()

fun SpeakingEvaluator.onSpeakError() = SpeakingEvaluatorSpeakError(this).run()

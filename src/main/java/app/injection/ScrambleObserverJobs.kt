/*
 * Holds the launch blocks that the three scramble screens' observers start. Each block is a
 * suspend function of CoroutineScope that hands its captured values to the body written for that
 * value: a problem result, a pick, a removal, word scores, colours, hints or the right answer.
 * Results arrive as Any? and are cast to ProblemResult, and a null result stays null through the
 * cast. The continuation argument is accepted but never kept.
 */
@file:Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")

package app.injection

import android.widget.TextView
import androidx.collection.SparseArrayCompat
import app.problem2.ProblemState
import app.support.getProblemState
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.data.entity.problem.ProblemWordScore
import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFixedLayoutFragment
import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFlexibleLayoutFragment
import com.jalnelia.mangolingo.fragments.problem.layout.WordScrambleSingleTrialsFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/*
 * The launch blocks the scramble screens' observers (ScrambleFlexible*Observer,
 * ScrambleFixedLayout*Observer, ScrambleObserver, WordScramble*Observer) start: each runs the body
 * written for its value in this package. A kotlin.Result comes in as Any? (Java hands it boxed).
 */

private typealias ProblemResult = Result<Pair<ProblemInfo, ProblemInfoStatus>>

/** The problem of the flexible scramble: built when started, graded when done (ScrambleProblemObserver). */
class ScrambleFlexibleUpdateJob(private val fragment: ScrambleFlexibleLayoutFragment, private val result: Any?, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    // Builds the observer with the result and runs it at once in the same scope, so the update
    // completes before this block returns.
    override suspend fun invoke(scope: CoroutineScope) = ScrambleProblemObserver(fragment, result as ProblemResult?)(scope)
}

/** A pick: the word leaves the word box and fills its slot. */
class ScrambleFlexibleStateJob(private val fragment: ScrambleFlexibleLayoutFragment, private val pick: Triple<Int, Int, String>, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The whole pick triple is passed on unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope) = ScrambleWordIndexUpdate.invokeSuspend(fragment, pick)
}

/** A removal: the slot empties and its word comes back to the word box. */
class ScrambleFlexiblePairJob(private val fragment: ScrambleFlexibleLayoutFragment, private val removed: Pair<Int, Int>, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Like the update job, this runs the removal observer directly in the caller's scope.
     */
    override suspend fun invoke(scope: CoroutineScope) = ScrambleRemovedWordObserver(fragment, removed)(scope)
}

/** The right answer after a wrong one: each slot shows its word. */
class ScrambleFlexibleWordsJob(
    private val answer: List<Triple<Int, Int, String>>,
    private val fragment: ScrambleFlexibleLayoutFragment,
    private val slots: SparseArrayCompat<String>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each answer triple is read as (ignored, slot, word). A slot that is not a key in slots
        // is skipped, and so is a sentence child that is missing or not a TextView. For example,
        // answer [(0, 2, "cat")] with key 2 in slots binds sentence child 2 to "cat".
        answer.forEach { (_, slot, word) ->
            if (slots.containsKey(slot)) (fragment.binding.sentence.getChildAt(slot) as? TextView)?.let { fragment.bindWordState(it, word, false, true) }
        }
    }
}

/** The word scores of a graded answer: words that scored under 100 are marked wrong. */
class ScrambleFlexibleWordListJob(private val fragment: ScrambleFlexibleLayoutFragment, private val scores: ArrayList<ProblemWordScore>, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scores.forEach {
        // Only a score below 100 marks a word, so a score of exactly 100 is left alone.
        // position.first picks the sentence child, and a missing or non-TextView child is skipped.
        if (it.score < 100) (fragment.binding.sentence.getChildAt(it.position.first) as? TextView)?.let(ProblemWordViews.WordViewDefaults::showIncorrect)
    }
}

/** The fixed scramble's problem by its state (scrambleFixedProblemObserver). */
class ScrambleFixedResultUpdate(private val fragment: ScrambleFixedLayoutFragment, private val result: Any?, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * A null result does nothing. Otherwise scrambleFixedProblemObserver applies the certification
     * check and routes the result by its state.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (result as ProblemResult?)?.let { scrambleFixedProblemObserver(fragment, it) }
    }
}

/**
 * A pick on the fixed scramble goes to updateWordBoxWordIndex as it is.
 */
class ScrambleFixedTrialUpdate(private val fragment: ScrambleFixedLayoutFragment, private val pick: Triple<Int, Int, String>, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = updateWordBoxWordIndex(fragment, pick)
}

/**
 * The graded word scores go to WordScoreColorizer.
 */
class ScrambleFixedWordsUpdate(private val fragment: ScrambleFixedLayoutFragment, private val scores: ArrayList<ProblemWordScore>, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = WordScoreColorizer(fragment, scores)
}

/**
 * The colour pair goes to ScrambleColorUpdate, which runs at once.
 */
class ScrambleFixedPairUpdate(private val colors: Pair<Int, Int>, private val fragment: ScrambleFixedLayoutFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ScrambleColorUpdate(colors, fragment)()
}

class ScrambleFixedAnswerUpdate(
    private val answer: List<Triple<Int, Int, String>>,
    private val fragment: ScrambleFixedLayoutFragment,
    private val slots: SparseArrayCompat<String>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // CorrectAnswerContinuation is built without a completion and called with null as its
        // second argument, and this block waits for it to finish.
        CorrectAnswerContinuation(answer, fragment, slots, null).invoke(scope, null)
    }
}

/** The hints' picks: the hinted words leave the word box and show in their slots. */
class ScrambleFixedHintUpdate(
    private val hints: List<Triple<Int, Int, String>>,
    private val earlierHints: List<Triple<Int, Int, String>>,
    private val fragment: ScrambleFixedLayoutFragment,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Earlier hints are applied before the new ones, one at a time. A triple found in both lists
     * is applied twice.
     */
    override suspend fun invoke(scope: CoroutineScope) = (earlierHints + hints).forEach { updateWordBoxWordIndex(fragment, it) }
}

class WordScramblePairUpdate(private val colors: Pair<Int, Int>, private val fragment: WordScrambleSingleTrialsFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * This is the only job here that passes its scope on to the body it runs.
     */
    override suspend fun invoke(scope: CoroutineScope) = WordScrambleColorApplier(scope, colors, fragment).invokeSuspend()
}

/**
 * Makes the same call as WordScrambleWordsUpdate: the answer and slots go to
 * WordScrambleCorrectAnswerObserver.
 */
class WordScrambleAnswerUpdate(
    private val answer: List<Triple<Int, Int, String>>,
    private val picks: List<*>,
    private val fragment: WordScrambleSingleTrialsFragment,
    private val slots: SparseArrayCompat<String>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = WordScrambleCorrectAnswerObserver(answer, fragment, slots)
}

class WordScrambleWordsUpdate(
    private val answer: List<Triple<Int, Int, String>>,
    private val fragment: WordScrambleSingleTrialsFragment,
    private val slots: SparseArrayCompat<String>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = WordScrambleCorrectAnswerObserver(answer, fragment, slots)
}

/** The single-trials scramble's problem: built when started, its wrong words marked when done. */
class WordScrambleResultUpdate(private val fragment: WordScrambleSingleTrialsFragment, private val result: Any?, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val problem = result as ProblemResult?
        when (problem?.getProblemState()) {
            // Only PLAYING and PROBLEM_DONE are acted on. A null result or any other state does
            // nothing.
            ProblemState.PLAYING -> updateViewWhenProblemStarted(problem, fragment)
            ProblemState.PROBLEM_DONE -> WordScrambleProblemDoneAction(fragment, problem).invokeSuspend()
            else -> {}
        }
    }
}

/**
 * A pick on the single-trials scramble goes to WordBoxIndexAction unchanged.
 */
class WordScrambleTrialUpdate(private val fragment: WordScrambleSingleTrialsFragment, private val pick: Triple<Int, Int, String>, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = WordBoxIndexAction(fragment, pick)
}

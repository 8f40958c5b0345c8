/*
 * Fills a scramble problem's two rows of word views from the current problem info and answer
 * state: the word box of pickable words and the sentence row of answer slots. On a restart or
 * retry of a practice-fill problem whose word box already has children, it either adds new views
 * or rebinds existing ones, as clearChildren reports, and then returns. Otherwise it empties both
 * rows, waits for the fragment to be ready and rebuilds every view. Both paths end by setting
 * word-box scroll and root visibility from the audio and practice-fill checks.
 */
package app.injection

import app.problem2.isAnswered
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFlexibleLayoutFragment
import app.support.getProblemInfo
import app.support.isRestart
import app.support.isRetry
import kotlinx.coroutines.delay
import unnamed.ProblemHelpers

class ScrambleFlexibleLayoutUpdater(
    private val problemResult: Result<Pair<ProblemInfo, ProblemInfoStatus>>?,
    private val fragment: ScrambleFlexibleLayoutFragment,
) {
    suspend fun invokeSuspend() {
        // A null result skips this branch and falls through to the rebuild path, which clears both
        // rows and then returns because there is no info.
        if (problemResult != null && (problemResult.isRestart() || problemResult.isRetry())) {
            if (ProblemHelpers.isPracticeFillType(
                    problemResult.getProblemInfo(),
                    fragment.problemViewModel?.lessonType
                ) && fragment.binding.wordBox.children.count() > 0
            ) {
                // Reuse the existing word views where possible instead of rebuilding them
                problemResult.getProblemInfo()?.let { info ->
                    val locked = ProblemHelpers.hasAudio(info)
                    // A missing word list, answer sentence or answer state, or an empty answer
                    // state, exits only the let block; the return after it still runs, so the rows
                    // keep their current views.
                    val words = info.wordList() ?: return@let
                    // Splitting on a single space means a double space, as in "I  am", yields an
                    // empty middle token that still gets its own slot.
                    val answerWords = info.answerSentence()?.split(" ") ?: return@let
                    val answerState = fragment.problemViewModel?.answerState?.value
                        ?: return@let
                    if (answerState.isEmpty()) return@let

                    val wordsSize = words.size()
                    val answerSize = answerWords.size
                    // One loop covers both rows. For example, 5 words and 3 answer words run i
                    // from 0 to 4, with answer slots touched only for i 0 to 2.
                    val maxLength = if (wordsSize < answerSize) answerSize else wordsSize
                    // A true flag makes the loop add new views. A false flag rebinds the child at
                    // the same index, so every word-box child at those indices must be a TextView
                    // or the hard cast throws, while sentence children that are not TextViews are
                    // skipped by the safe cast.
                    val isNewWordBox = fragment.clearChildren(fragment.binding.wordBox, wordsSize)
                    val isNewSentence = fragment.clearChildren(fragment.binding.sentence, answerSize)

                    var i = 0
                    while (i < maxLength) {
                        if (i in 0 until wordsSize) {
                            if (isNewWordBox) {
                                fragment.binding.wordBox.addView(
                                    fragment.createWordView(
                                        fragment,
                                        fragment.binding.sentence,
                                        words[i].asString,
                                    )
                                )
                            } else {
                                fragment.bindWordTextDefault(fragment.binding.wordBox.getChildAt(i) as TextView)
                            }
                        }
                        if (i in 0 until answerSize) {
                            val isAnswered = answerState.isAnswered(i)
                            // An answered slot shows the fragment's blank text and an unanswered
                            // one shows its answer word, so each slot's text follows the answer
                            // state at that index.
                            val text = if (isAnswered) fragment.blankText else answerWords[i]
                            if (isNewSentence) {
                                fragment.binding.sentence.addView(
                                    fragment.createWordHolder(text, locked).apply { clearAnimation() }
                                )
                            } else {
                                (fragment.binding.sentence.getChildAt(i) as? TextView)?.apply {
                                    fragment.bindWordState(this, text, isAnswered, false)
                                    clearAnimation()
                                }
                            }
                        }
                        i++
                    }
                    // INVISIBLE hides the word-box scroller for audio problems but keeps its
                    // layout space; the root is shown for practice-fill or audio problems and GONE
                    // otherwise.
                    fragment.binding.wordBoxScroll.visibility = if (locked) View.INVISIBLE else View.VISIBLE
                    fragment.binding.root.visibility = if (
                        ProblemHelpers.isPracticeFillType(
                            info,
                            fragment.problemViewModel?.lessonType
                        ) || locked
                    ) View.VISIBLE else View.GONE
                }
                // Returning here skips the clear-and-rebuild path even when the let block exited
                // early.
                return
            }
        }

        // Both rows are emptied before the input checks, so a null or incomplete result leaves
        // them blank.
        fragment.binding.wordBox.removeAllViews()
        fragment.binding.sentence.removeAllViews()

        val info = problemResult?.getProblemInfo() ?: return
        val locked = ProblemHelpers.hasAudio(info)
        val words = info.wordList() ?: return
        val answerWords = info.answerSentence()?.split(" ") ?: return
        val answerState = fragment.problemViewModel?.answerState?.value ?: return
        if (answerState.isEmpty()) return

        // Wait until the fragment is ready to lay out the word views
        while (!fragment.isReady) {
            // Polls readiness every 100 ms; if isReady never becomes true, this suspends until the
            // coroutine is cancelled.
            delay(100L)
        }

        // Same max-length walk as the reuse path, but every view is newly created and no
        // animations are cleared.
        val maxLength = maxOf(words.size(), answerWords.size)
        var i = 0
        while (i < maxLength) {
            if (i in 0 until words.size()) {
                fragment.binding.wordBox.addView(
                    fragment.createWordView(
                        fragment,
                        fragment.binding.sentence,
                        words[i].asString,
                    )
                )
            }
            // answerWords.indices is 0 until answerWords.size, the same bound the reuse path uses.
            if (i in answerWords.indices) {
                val isAnswered = answerState.isAnswered(i)
                val text = if (isAnswered) fragment.blankText else answerWords[i]
                fragment.binding.sentence.addView(fragment.createWordHolder(text, locked))
            }
            i++
        }

        fragment.binding.wordBoxScroll.visibility = if (locked) View.INVISIBLE else View.VISIBLE
        fragment.binding.root.visibility = if (
            ProblemHelpers.isPracticeFillType(
                info,
                fragment.problemViewModel?.lessonType
            ) || locked
        ) View.VISIBLE else View.GONE
    }
}

/*
 * Rebuilds the unscramble screen when a problem starts. The word box gets one chip per word in
 * wordList, and the sentence gets one holder per answer word, with the positions keyed in
 * filledSlots shown as maskText. PatternUnscrambleUpdateCoroutine holds the problem state and
 * fragment so a caller can run the private extension later through run().
 */
package app.lesson.patternintro

import androidx.core.view.children
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import kotlin.math.max
import app.support.getProblemInfo
import app.support.isRestart
import app.support.isRetry

private suspend fun PatternIntroUnscrambleFragment.updateViewWhenProblemStarted(problemState: Result<Pair<ProblemInfo, ProblemInfoStatus>>?) {
    val isAlreadyDisplayed = (problemState?.isRestart() ?: false) ||
            (problemState?.isRetry() ?: false)
    // On a restart or retry of a GetFamiliar problem whose word box already has children, the
    // existing views are kept and nothing is rebuilt.
    if (isAlreadyDisplayed &&
        LessonType.Normal.GetFamiliar.problemType.contains(problemState!!.getProblemInfo()?.type) &&
        binding.wordBox.children.count() > 0
    ) {
        return
    }

    // Otherwise both containers are cleared first, so the rows are never appended twice.
    binding.wordBox.removeAllViews()
    binding.sentence.removeAllViews()

    problemState?.getProblemInfo()?.let { problemInfo ->
        val wordList = problemInfo.wordList()
        val answerSentence = problemInfo.answerSentence()
        // The answer is split on single spaces and blank pieces are dropped; for example, "I  like
        // tea" yields ["I", "like", "tea"].
        val answerList = answerSentence?.let { it.split(" ").filter { t -> t.isNotBlank() } }

        if (wordList != null && answerList != null) { // Problem assets
            // When filledSlots is null or empty, both containers stay empty after the clear above.
            problemViewModel.filledSlots.value?.let { slots ->
                if (!slots.isEmpty()) {
                    // The loop runs to the longer list; with 5 words and 4 answer words, index 4
                    // adds only a chip.
                    for (index in 0 until max(wordList.size(), answerList.size)) {
                        if (index in 0 until wordList.size()) { // word box 채우기
                            binding.wordBox.addView(
                                createWordView(
                                    this,
                                    binding.sentence,
                                    wordList[index].asString,
                                    24f
                                ).apply {
                                    setTextAppearance(R.style.Cardy_TextView_Headline7_Medium)
                                })
                        }

                        if (index in 0 until answerList.size) { // sentence 채우기
                            binding.sentence.addView(
                                createWordHolderView(
                                    this,
                                    binding.sentence,
                                    if (slots.containsKey(index)) maskText else answerList[index],
                                    false,
                                    24f
                                ).apply {
                                    val padding = resources.getDimensionPixelSize(R.dimen.base_margin_1)
                                    val halfPadding = padding / 2
                                    // A holder with visible text gets only vertical padding of
                                    // half of base_margin_1, while a blank holder also gets the
                                    // full margin on the left and right.
                                    if (!this.text.isNullOrBlank()) setPadding(0, halfPadding, 0, halfPadding)
                                    else setPadding(padding, halfPadding, padding, halfPadding)
                                    setTextAppearance(R.style.Cardy_TextView_Headline7_Medium)
                                })
                        }
                    }
                }
            }
        }
    }
}

/** Builds the rows when a problem is (re)started (ProblemObserverCoroutine). */
class PatternUnscrambleUpdateCoroutine(
    private val problemState: Result<Pair<ProblemInfo, ProblemInfoStatus>>?,
    private val fragment: PatternIntroUnscrambleFragment
) {
    suspend fun run() = fragment.updateViewWhenProblemStarted(problemState)
}

/*
 * Takes a placed word back out of its slot. The slot's entry is removed from wordIndexMap, and
 * selectedRange gets (slot, word index) so the view can return the word. Nothing happens once the
 * problem is done or if the slot is empty.
 */
package app.lesson.speaking

import app.problem2.ProblemState
import app.support.getProblemState
import com.jalnelia.mangolingo.viewmodels.lesson.intro.PatternIntroProblemViewModel

class RemoveScrambleAnswerAction(
    private val viewModel: PatternIntroProblemViewModel,
    private val tokenIndex: Int
) {
    fun execute() {
        if (viewModel.problemResult.value?.getProblemState() == ProblemState.PROBLEM_DONE) return
        val answerIndex = viewModel.wordIndexMap.indexOfKey(tokenIndex)
        if (viewModel.wordIndexMap.indexOfKey(tokenIndex) >= 0) {
            val originIndex = viewModel.wordIndexMap.get(tokenIndex)
            viewModel.wordIndexMap.removeAt(answerIndex)
            viewModel.selectedRange.value = Pair(tokenIndex, originIndex)
        }
    }
}

/*
 * Compares the user's answer with the current problem's answer word, ignoring case, and passes the
 * outcome to the view model's submit.
 */
package app.topic.problem

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class DraleDorAnswerAction(
    private val viewModel: DraleDorViewModel,
    private val userAnswer: String
) {
    suspend operator fun invoke() {
        // An empty item list, an out-of-range index, a missing result or an empty answer word each
        // end the call without submitting.
        val items = viewModel.topicItems.value?.takeIf { it.isNotEmpty() } ?: return
        val index = viewModel.problemIndex
        if (index !in items.indices) return
        val result = viewModel.currentProblem.value ?: return
        val (topicItem) = result.getOrNull() ?: return
        val answer = topicItem?.problem?.answerWord()?.takeIf { it.isNotEmpty() } ?: return

        // For example, "Apple" matches "apple".
        val isCorrect = userAnswer.equals(answer, ignoreCase = true)
        viewModel.submit(isCorrect)
    }
}

/*
 * Runs at problem start on the word-speak screen. It takes the problem's sentence, asks the view
 * model for its simple-word LiveData, and observes that with an ObserverDispatcher tied to the
 * fragment's view lifecycle. It then hides the answer view.
 */
package app.injection

import android.view.View
import app.lesson.coroutines.ObserverDispatcher
import app.support.getProblemInfo
import app.problem2.getSimpleWord
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.WordSpeakFragment
import kotlinx.coroutines.CoroutineScope

class WordSpeakStartObserver(
    private val fragment: WordSpeakFragment,
    private val problemResult: Result<Pair<ProblemInfo, ProblemInfoStatus>>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing happens without a view model, a result, problem info or a sentence.
        if (fragment.viewModel == null) return
        problemResult?.let { problemResult ->
            problemResult.getProblemInfo()?.let { problem ->
                problem.problemSentence()?.let { problemWord ->
                    fragment.viewModel?.getSimpleWord(problemWord)
                        ?.observe(fragment.viewLifecycleOwner, ObserverDispatcher(fragment, problemWord, 5))
                    // INVISIBLE rather than GONE keeps the answer's space in the layout.
                    fragment.binding.answer.visibility = View.INVISIBLE
                }
            }
        }
    }
}

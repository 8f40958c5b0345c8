/*
 * Takes a loaded problem result. When the result yields a problem word, the word becomes the
 * fragment's current word, and the view model's choices for that word are observed through
 * LiveDataObserver2. A null result, info, word or view model stops the method silently.
 */
package app.injection

import app.support.AppHelpers.getProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeReadingFragment
import app.observers.LiveDataObserver2
import app.support.getProblemInfo

internal class SpellingBeeProblemStartCoroutine(
    private val fragment: SpellingBeeReadingFragment,
    private val problemResult: Result<Pair<ProblemInfo, ProblemInfoStatus>>?
) {

    operator fun invoke() {
        problemResult?.let {
            val info = getProblemInfo(it)
            info?.problemWord()?.let { w ->
                fragment.currentWord = w
                // Observing with viewLifecycleOwner ends the observation when the fragment's view
                // is destroyed, so repeated views do not pile up observers.
                fragment.viewModel?.let { vw ->
                    vw.getChoices(fragment.currentWord).observe(
                        fragment.viewLifecycleOwner,
                        LiveDataObserver2(fragment, 29)
                    )
                }
            }
        }
    }
}

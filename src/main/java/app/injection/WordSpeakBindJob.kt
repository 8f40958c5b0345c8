/*
 * Calls skipProblem on the fragment's view model, doing nothing when that view model is null.
 */
package app.injection

import com.jalnelia.mangolingo.fragments.problem.layout.WordSpeakFragment

internal suspend fun WordSpeakBindJob(fragment: WordSpeakFragment) {
    fragment.viewModel?.skipProblem()
}

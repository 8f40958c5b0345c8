/*
 * Shows a spelling hint by running ShowHintContinuation in the view model's scope, which ties the
 * work to the view model's lifetime; without a view model nothing happens.
 */
package app.injection

import androidx.lifecycle.viewModelScope
import app.problem2.ShowHintContinuation
import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeReadingFragment
import kotlinx.coroutines.launch

internal class SpellingHintCoroutine(private val fragment: SpellingBeeReadingFragment) {
    operator fun invoke() {
        fragment.viewModel?.let { viewModel ->
            viewModel.viewModelScope.launch {
                ShowHintContinuation(viewModel).invoke()
            }
        }
    }
}

/*
 * Runs revealHint in the view model's own coroutine scope, so the work is tied to the view model,
 * not the fragment; without a view model nothing runs.
 */
package app.injection

import androidx.lifecycle.viewModelScope
import app.problem2.revealHint
import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeListeningFragment
import kotlinx.coroutines.launch

fun spellingBeeShowHint(fragment: SpellingBeeListeningFragment) {
    fragment.viewModel?.let { viewModel ->
        viewModel.viewModelScope.launch {
            revealHint(viewModel)
        }
    }

}

/*
 * Starts a check-up test from the card fragment. When no lesson is available, it runs
 * ShowObleZaAction once resumed. Otherwise it builds LiveData in the home card view model's scope
 * from CheckUpTestDataContinuation.
 */
package app.ui

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.home.card.CheckUpTestDataContinuation
import app.obleza.ShowObleZaAction
import kotlinx.coroutines.CoroutineScope

internal class CheckUpTestStartLambda(
    private val isLessonAvailable: Boolean,
    private val fragment: CardCheckUpTestFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (isLessonAvailable == false) {
            fragment.lifecycleScope.launchWhenResumed { ShowObleZaAction(fragment).run() }
        } else {
            val homeCardViewModel = fragment.homeCardViewModel
            val data = liveData<Result<Any?>>(
                homeCardViewModel.viewModelScope.coroutineContext,
                block = { CheckUpTestDataContinuation(homeCardViewModel).invokeSuspend(this) }
            )
            // The observer is tied to the view lifecycle, so PackInfoObserver stops getting
            // results once the fragment's view is destroyed. This call needs the view to exist.
            data.observe(fragment.viewLifecycleOwner, PackInfoObserver(fragment, 1))
        }
    }
}

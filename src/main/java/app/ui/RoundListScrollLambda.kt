/*
 * Moves the round list to its right end. It first calls fling with zero velocity, then
 * fullScroll(FOCUS_RIGHT).
 */
package app.ui

import android.view.View
import kotlinx.coroutines.CoroutineScope

internal class RoundListScrollLambda(
    private val fragment: CardWelbeVelFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding.roundScrollView.fling(0)
        fragment.binding.roundScrollView.fullScroll(View.FOCUS_RIGHT)
    }
}

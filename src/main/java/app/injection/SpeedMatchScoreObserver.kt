/*
 * Applies the outcome of a two-tap speed-match comparison. It looks up both tapped word views
 * among the six word slots. If the result is true it vibrates both; if false it re-enables and
 * dims both. Finally it resets the fragment's tap indices so the next pair can begin.
 */
package app.injection

import com.jalnelia.mangolingo.fragments.problem.layout.SpeedMatchFragment
import kotlinx.coroutines.CoroutineScope

class SpeedMatchScoreObserver(
    private val scoreResult: Triple<Int, Int, Boolean>,
    private val fragment: SpeedMatchFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val (firstIndex, secondIndex, result) = scoreResult
        // Indices 0..5 map to wordText1..wordText6. Any other index makes the list lookup throw
        // IndexOutOfBoundsException.
        val firstView = fragment.binding.run {
            listOf(
                wordText1,
                wordText2,
                wordText3,
                wordText4,
                wordText5,
                wordText6
            )[firstIndex]
        }

        val secondView = fragment.binding.run {
            listOf(
                wordText1,
                wordText2,
                wordText3,
                wordText4,
                wordText5,
                wordText6
            )[secondIndex]
        }

        if (result) {
            fragment.animateVibrate(firstView)
            fragment.animateVibrate(secondView)
        } else {
            firstView.isEnabled = true
            secondView.isEnabled = true
            fragment.dimColor(firstView)
            fragment.dimColor(secondView)
        }

        // Both indices are reset on either outcome.
        fragment.firstTapIndex = -1
        fragment.secondTapIndex = -1
    }
}

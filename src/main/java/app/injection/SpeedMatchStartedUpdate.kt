package app.injection

import app.problem2.startSpeedMatchTimer
import com.jalnelia.mangolingo.fragments.problem.layout.SpeedMatchFragment

internal object SpeedMatchStartedUpdate {
    suspend fun invokeSuspend(fragment: SpeedMatchFragment) {
        // A training game's match is timed: the clock (10 s) grades it wrong when it runs out.
        if (fragment.viewModel?.isTimed == true) fragment.viewModel?.startSpeedMatchTimer()
        val candifyViews = arrayOf(
            fragment.binding.card1,
            fragment.binding.card2,
            fragment.binding.card3,
            fragment.binding.card4,
            fragment.binding.card5,
            fragment.binding.card6
        )

        // Entries below 3 show the first word of a pair, the rest the second one.
        candifyViews.forEachIndexed { idx, view ->
            view.text = fragment.viewModel?.let { viewModel ->
                var index = viewModel.speedMatchMap[idx]
                val text: String
                if (index < 3) {
                    text = viewModel.speedMatchPairs[index].first
                } else {
                    index -= 3
                    text = viewModel.speedMatchPairs[index].second
                }
                text
            }
        }
    }
}

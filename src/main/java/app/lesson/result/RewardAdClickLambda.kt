/*
 * A click handler that runs NextRoutineAvailableCheck inside a new liveData builder on each click.
 * It passes each Boolean emitted to the callback while the fragment's view lifecycle is active.
 */
package app.lesson.result

import android.view.View
import androidx.lifecycle.liveData
import app.ad.state.NextRoutineAvailableCheck
import com.jalnelia.mangolingo.fragments.lesson.result.ReviewOverviewFragment

internal class RewardAdClickLambda(
    private val fragment: ReviewOverviewFragment,
    private val callback: (Boolean) -> Unit
) : (View) -> Unit {
    override fun invoke(it: View) {
        val viewModel = fragment.nextRoutineAdViewModel.value
        liveData<Boolean> {
            NextRoutineAvailableCheck(viewModel).invoke(this)
        }.observe(fragment.viewLifecycleOwner) { available -> callback(available) }
    }
}

/*
 * When invoked, records the game's part in the fragment's visit repository, then asks the adapter
 * to load practice for that same part.
 */
package app.hilt.fragments2

import app.hilt.fragments2.TrainingGameListFragment.TrainingGameAdapter
import app.topic.BoosterTrainingGame

internal class ReportPartViewed(
    private val fragment: TrainingGameListFragment,
    private val part: BoosterTrainingGame,
    private val callback: TrainingGameAdapter,
) : () -> Unit {
    override fun invoke() {
        fragment.visitViewModel.visitRepository.addItem(part.part)
        callback.loadPractice(part.part)
    }
}

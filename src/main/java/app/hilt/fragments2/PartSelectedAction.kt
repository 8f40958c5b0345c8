/*
 * A callable that, when invoked, asks the training adapter to load practice for the stored game's
 * part.
 */
package app.hilt.fragments2

import app.hilt.fragments2.TrainingGameListFragment.TrainingGameAdapter
import app.topic.BoosterTrainingGame

internal class PartSelectedAction(
    private val callback: TrainingGameAdapter,
    private val part: BoosterTrainingGame,
) : () -> Unit {
    override fun invoke() {
        callback.loadPractice(part.part)
    }
}

package app.hilt.fragments2

import app.topic.BoosterTrainingGame

internal class TrainingLiveDataLoader(
    private val fragment: TrainingGameListFragment,
    private val item: BoosterTrainingGame,
    private val callback: TrainingGameListFragment.TrainingGameAdapter.ViewHolder,
) {
    suspend fun invokeSuspend() {
        // Feeds the part's practice info to the holder's partObserver while the fragment's view
        // lives.
        fragment.practiceInfoViewModel
            .getPracticeInfo(item.part.code).observe(fragment.viewLifecycleOwner, callback.partObserver)
    }
}

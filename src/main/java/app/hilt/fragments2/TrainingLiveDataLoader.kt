package app.hilt.fragments2

import app.topic.BoosterTrainingGame

internal class TrainingLiveDataLoader(
    private val fragment: TrainingGameListFragment,
    private val item: BoosterTrainingGame,
    private val callback: TrainingGameAdapter.ViewHolder,
) {
    suspend fun invokeSuspend() {
        // Feeds the part's practice info to the holder's clickHandler while the fragment's view
        // lives.
        fragment.practiceInfoViewModel.value
            .getPracticeInfo(item.part.code).observe(fragment.viewLifecycleOwner, callback.clickHandler)
    }
}

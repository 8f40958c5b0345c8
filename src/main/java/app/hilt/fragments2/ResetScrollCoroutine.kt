/*
 * Animates the host fragment's scroll view back to its top-left corner.
 */
package app.hilt.fragments2

class ResetScrollCoroutine(
    val host: TrainingGameListFragment
) {
    suspend fun invokeSuspend() {
        val scrollView = host.binding.scrollView
        scrollView.smoothScrollTo(0, 0)
    }
}

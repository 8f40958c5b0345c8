/*
 * Calls p() on the floating button when index falls below previousIndex (e.g. 5 to 3), otherwise
 * i().
 */
package app.hilt.fragments2

class UpdateGameStateCoroutine(
    val previousIndex: Int,
    val index: Int,
    val host: TrainingGameListFragment
) {
    suspend fun invokeSuspend() {
        if (previousIndex > index) {
            host.binding.floatingButton.p()
        } else {
            host.binding.floatingButton.i()
        }
    }
}

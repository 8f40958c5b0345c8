/*
 * Sets the routine title from a suspending lookup, then runs WelbeVelCompletedJob whenever the
 * fragment is at least started.
 */
package app.ui

import androidx.lifecycle.lifecycleScope

class RoutineTextCoroutine(private val owner: CardWelbeVelFragment) {

    suspend fun run() {
        owner.binding.routineTitle.text = owner.homeCardViewModel.getWelbeVelTitle()

        owner.apply {
            lifecycleScope.launchWhenStarted {
                // Inside launchWhenStarted, this is the coroutine scope, so this@apply is needed
                // to pass the fragment.
                WelbeVelCompletedJob(this@apply)()
            }
        }
    }
}

/*
 * Wraps the next-round feedback as a callback: each call launches NextRoundCoroutine in the
 * fragment's lifecycle scope.
 */
package app.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class NextRoundAction(private val owner: CardWelbeVelFragment) : () -> Unit {
    override fun invoke() {
        owner.lifecycleScope.launch { NextRoundCoroutine(owner).run() }
    }
}

/*
 * Hides the container fragment's root view without dismissing the dialog.
 */
package app.leveltest

import androidx.core.view.isGone

class HideContainerAction(private val fragment: RetakeLevelTestContainerFragment) {
    fun execute() {
        fragment.binding.root.isGone = true
    }
}

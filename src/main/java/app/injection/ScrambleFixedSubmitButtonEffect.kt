/*
 * Reveals the action button container and disables the sentence's child views and the buttons,
 * then re-enables only the buttons after a pause.
 */
package app.injection

import androidx.core.view.children
import androidx.core.view.isVisible
import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFixedLayoutFragment
import kotlinx.coroutines.delay

internal class ScrambleFixedSubmitButtonEffect(
    private val fragment: ScrambleFixedLayoutFragment
) {
    suspend operator fun invoke() {
        fragment.binding.problemActionButtonContainer.isVisible = true

        fragment.binding.sentence.children.forEach { it.isEnabled = false }
        fragment.binding.problemActionButtonContainer.children.forEach { it.isEnabled = false }

        // Suspends for 500 ms; the sentence children stay disabled after it.
        delay(500)

        fragment.binding.problemActionButtonContainer.children.forEach { it.isEnabled = true }
    }
}

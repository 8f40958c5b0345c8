/*
 * Makes the action button container visible and disables the sentence children and the buttons,
 * then re-enables only the buttons after a pause.
 */
package app.injection

import android.view.View
import androidx.core.view.children
import com.jalnelia.mangolingo.fragments.problem.layout.WordScrambleSingleTrialsFragment
import kotlinx.coroutines.delay

internal class ShowSubmitButtonEffect(
    private val fragment: WordScrambleSingleTrialsFragment
) {
    suspend operator fun invoke() {
        fragment.binding.problemActionButtonContainer.visibility = View.VISIBLE

        fragment.binding.sentence.children.forEach { it.isEnabled = false }
        fragment.binding.problemActionButtonContainer.children.forEach { it.isEnabled = false }

        // Suspends for 500 ms; only the buttons are re-enabled afterwards.
        delay(500)

        fragment.binding.problemActionButtonContainer.children.forEach { it.isEnabled = true }
    }
}

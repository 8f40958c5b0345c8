/*
 * Ends the word-speak step by hiding the word player and its background and showing the answer.
 */
package app.injection

import androidx.core.view.isVisible
import app.problem2.answerList
import com.jalnelia.mangolingo.fragments.problem.layout.WordSpeakFragment

internal object WordSpeakDoneUpdate {

    internal operator fun invoke(fragment: WordSpeakFragment) {
        fragment.viewModel ?: return

        fragment.binding.wordPlayer.isVisible = false
        fragment.binding.wordPlayerBackground.isVisible = false
        fragment.binding.answer.isVisible = true
        // The answer list must not be empty, since first() throws on an empty list.
        fragment.viewModel?.answerList?.value?.let {
            fragment.binding.answer.text = it.first()

        }
    }

}

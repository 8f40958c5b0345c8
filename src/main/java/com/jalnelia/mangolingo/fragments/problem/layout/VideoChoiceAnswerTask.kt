/*
 * Shows or removes the answers list according to answersVisible and always hides the player
 * anchor. When answers are shown, it also clears the player view model's rect, sets the problem
 * text to the choice-sentence string and recolors that text.
 */
package com.jalnelia.mangolingo.fragments.problem.layout

import android.view.View
import com.jalnelia.mangolingo.R
import kotlinx.coroutines.CoroutineScope

class VideoChoiceAnswerTask(
    private val videoChoiceAnswerFragment: VideoChoiceAnswerFragment,
    private val answersVisible: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        videoChoiceAnswerFragment.binding.answers.visibility =
            if (answersVisible) View.VISIBLE else View.GONE
        // INVISIBLE keeps the anchor's layout space, unlike the GONE used for the answers list.
        videoChoiceAnswerFragment.binding.problemPlayerAnchor.visibility =
            View.INVISIBLE
        if (answersVisible) {
            videoChoiceAnswerFragment.lessonPlayerViewModel.clearRect()
            videoChoiceAnswerFragment.binding.problemTextView.text =
                videoChoiceAnswerFragment.getText(R.string.choice_sentence_in_problem)
            // If no text color pair is available, the text keeps its current color.
            videoChoiceAnswerFragment.problemViewModel?.textColorLiveData?.value?.first?.let { textColor ->
                videoChoiceAnswerFragment.binding.problemTextView.setTextColor(
                    textColor
                )
            }
        }
    }
}

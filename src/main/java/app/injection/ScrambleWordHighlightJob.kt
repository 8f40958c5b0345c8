/*
 * Given a (solution index, choice index, text) triple, dims the word at the solution index, then
 * maps the choice index through the view model's current word-index value to a choice child and
 * rebinds its text with the answer hidden. It returns early when the view model, its value or the
 * solution index is missing.
 */
package app.injection

import com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleMultipleTrialsFragment
import android.widget.TextView

internal suspend fun ScrambleWordHighlightJob(
    fragment: VideoScrambleMultipleTrialsFragment,
    indexTriple: Triple<Int, Int, String>,
) {
    val currentSelectedLiveData = fragment.viewModel?.wordIndexLiveData ?: return

    // Read the current selected LiveData snapshot once
    val observer = currentSelectedLiveData.value ?: return

    val (solutionIndex, choiceIndex, choiceText) = indexTriple

    // 1. solution쪽 해당 index 처리, 범위 밖이면 종료
    if (solutionIndex !in 0 until fragment.binding.wordContainer.childCount) return
    val view = fragment.binding.wordContainer.getChildAt(solutionIndex)
    (view as? TextView)?.let { fragment.dimView(it) }

    // 2. choiceIndex에 해당하는 choice 컨테이너 index
    val trialPosition = observer.childIndexOf(choiceIndex)

    // getChildAt returns null for a position outside the container, which ends the job.
    val target = fragment.binding.choiceContainer.getChildAt(trialPosition) ?: return

    if (target is TextView) {
        fragment.bindBlankableText(target, choiceText, showAnswer = false)
    }
}

/*
 * Marks wrong word chips in a ScrambleFlexibleLayoutFragment after grading. Submit is disabled
 * first, then the graded answer gives one boolean per word, and the positions of false results are
 * collected. Each placed word in the view model's sparse array whose position is among them has
 * the layout child at its key index shown as incorrect.
 */
package app.injection

import unnamed.parseUserAnswerSentence
import app.support.AppHelpers
import android.widget.TextView
import androidx.collection.SparseArrayCompat
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFlexibleLayoutFragment
import java.util.ArrayList

internal fun ScrambleGradingUpdate(
    fragment: ScrambleFlexibleLayoutFragment,
    problemResult: Result<Pair<ProblemInfo, ProblemInfoStatus>>?
) {
    // Done before any early return, so submit stays blocked even when grading data is missing.
    fragment.binding.submitView.isClickable = false
    problemResult ?: return

    val problemInfo = AppHelpers.getProblemInfo(problemResult) ?: return
    val gradeResult = problemInfo.parseUserAnswerSentence() ?: return

    // Example: results [true, false, false] give wrongIndices [1, 2].
    val wrongIndices = ArrayList<Int>()
    gradeResult.forEachIndexed { index, wordResult ->
        if (!wordResult) {
            wrongIndices.add(index)
        }
    }

    val vm = fragment.viewModel ?: return
    val rawState = vm.valueStateLiveData?.value as? SparseArrayCompat<String> ?: return
    val itemCount = rawState.size()
    if (itemCount > 0) {
        var i = 0
        while (true) {
            val index = i++
            val originIndex = rawState.keyAt(index)
            val word = rawState.valueAt(index)
            // Keys in a sparse array are unique, so indexOfKey of the key just read gives back
            // index; the chip itself is found by key, not position.
            val pos = rawState.indexOfKey(originIndex)
            if (pos in wrongIndices) {
                val chip = fragment.binding.wordLayout.getChildAt(originIndex) as? TextView
                chip?.let(WordViewDefaults::showIncorrect)
            }
            // Together with the size check, this runs as a do-while over positions 0 until
            // itemCount.
            if (i >= itemCount) break
        }
    }
}

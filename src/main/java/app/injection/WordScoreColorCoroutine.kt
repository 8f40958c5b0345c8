/*
 * Colors in red each sentence word that scored below 100, matching each score to a sentence child
 * by the first value of its position.
 */
package app.injection

import android.widget.TextView
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.problem.ProblemWordScore
import com.jalnelia.mangolingo.fragments.problem.layout.WordScrambleSingleTrialsFragment

internal class WordScoreColorCoroutine(
    private val fragment: WordScrambleSingleTrialsFragment,
    private val scores: ArrayList<ProblemWordScore>
) {

    operator fun invoke() {
        val incorrectColor = fragment.resources.getColor(R.color.incorrect_red, null)
        scores.forEach { wordScore ->
            val index = wordScore.position.first
            // Scores whose index lies outside the sentence's children are skipped; with 5
            // children, index 5 is ignored. Colors are only set here and never reset, so words
            // scoring 100 or more keep their current color.
            if (index >= 0 && index < fragment.binding.sentence.childCount) {
                val view = fragment.binding.sentence.getChildAt(index)
                if (wordScore.score < 100) {
                    (view as? TextView)?.setTextColor(incorrectColor)
                }
            }
        }
    }
}

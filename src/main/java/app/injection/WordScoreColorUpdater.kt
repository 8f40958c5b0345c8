/*
 * Colors red each word chip in the sentence whose score is below 100. The chip is found by using
 * the first element of the score's position as a child index.
 */
package app.injection

import android.widget.TextView
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.problem.ProblemWordScore
import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFlexibleLayoutFragment

class WordScoreColorUpdater(
    private val fragment: ScrambleFlexibleLayoutFragment,
    private val scores: ArrayList<ProblemWordScore>
) {
    suspend fun invokeSuspend() {
        val red = fragment.resources.getColor(R.color.incorrect_red, null)

        scores.forEach { score ->
            val idx = score.position.first

            // Out-of-range indexes such as -1 or childCount itself are skipped instead of failing.
            if (idx < 0 || idx >= fragment.binding.sentence.childCount) return@forEach

            val chipView = fragment.binding.sentence.getChildAt(idx)

            // Chips that are not TextViews, and scores of 100 or more, keep their current color.
            if (score.score < 100 && chipView is TextView) {
                chipView.setTextColor(red)
            }
        }
    }
}

/*
 * Colors a sentence's word views red when their score is below 100. Each score's position.first is
 * used as the child index in the sentence layout.
 */
package app.lesson.patternintro

import android.widget.TextView
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.problem.ProblemWordScore
import java.util.ArrayList

class UnscrambleWordScoreColorizer(
    private val fragment: PatternIntroUnscrambleFragment,
    private val wordScores: ArrayList<ProblemWordScore>
) {
    operator fun invoke() {
        val incorrectColor = fragment.resources.getColor(R.color.incorrect_red, null)

        for (data in wordScores) {
            val position = data.position.first
            // Positions outside the child range are skipped rather than failing.
            if (position in 0 until fragment.binding.sentence.childCount) {
                val v = fragment.binding.sentence.getChildAt(position)
                // For example, a score of 99 turns red, while 100 leaves the color unchanged;
                // children that are not TextViews are ignored.
                if (data.score < 100) {
                    (v as? TextView)?.setTextColor(incorrectColor)
                }
            }
        }
    }
}

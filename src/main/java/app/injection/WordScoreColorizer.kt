/*
 * Colors each sentence word view whose score is below 100 in incorrect red, using the first
 * element of the score's position as the child index; out-of-range positions and non-TextView
 * children are skipped.
 */
package app.injection

import android.widget.TextView
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.problem.ProblemWordScore
import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFixedLayoutFragment

suspend fun WordScoreColorizer(
	fragment: ScrambleFixedLayoutFragment,
	wordScores: ArrayList<ProblemWordScore>
) {
	val incorrectColor = fragment.resources.getColor(R.color.incorrect_red, null)
	wordScores.forEach {
		val position = it.position.first
		if (position in 0 until fragment.binding.sentence.childCount) {
			val wordView = fragment.binding.sentence.getChildAt(position)
			if (it.score < 100 && wordView is TextView) {
				wordView.setTextColor(incorrectColor)
			}
		}
	}
}

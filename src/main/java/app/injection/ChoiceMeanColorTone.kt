/*
 * Applies one text color to both the primary and secondary text views of a choice fragment.
 */
package app.injection

import com.jalnelia.mangolingo.fragments.problem.layout.ChoiceMeanFragment

internal object ChoiceMeanColorTone {

    operator fun invoke(fragment: ChoiceMeanFragment, color: Int) {
        fragment.binding.primaryText.setTextColor(color)
        fragment.binding.secondaryText.setTextColor(color)
    }

}

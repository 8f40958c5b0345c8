/*
 * Applies a two-color tone to the word-speaking screen: the first color of the pair tints the four
 * text views and the record button's background, the second recolors the loading animation and a
 * newly loaded speaker icon. Both colors are also stored on the fragment.
 */
package app.injection

import androidx.core.content.res.ResourcesCompat
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.problem.layout.WordSpeakFragment
import app.util.colorStateList
import app.util.recolorLayers
import app.util.tintDrawable

internal suspend fun ColorToneApplyJob(colorPair: Pair<Int, Int>, fragment: WordSpeakFragment) {
    val (textColor, iconColor) = colorPair

    fragment.previousIndex = textColor
    fragment.selectedIndex = iconColor

    // Tint the loading animation with the icon color
    fragment.loadingLottieJson.recolorLayers(iconColor)

    fragment.binding.apply {
        wordText.setTextColor(textColor)
        meaningText.setTextColor(textColor)
        pronunciationText.setTextColor(textColor)
        hintText.setTextColor(textColor)

        val drawable = ResourcesCompat.getDrawable(
            fragment.resources, R.drawable.ic_speaker_on_2, null
        )
        // If the drawable fails to load it stays null, and setImageDrawable(null) clears the
        // speaker image.
        drawable?.tintDrawable(iconColor)
        speakerButton.setImageDrawable(drawable)

        recordButton.backgroundTintList = textColor.colorStateList()
    }
}

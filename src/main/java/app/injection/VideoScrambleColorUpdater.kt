/*
 * Assigns the video-scramble fragment's slot and button colours, either from fixed retake
 * resources or from the supplied colour pair. It then marks the view ready. Finally it tints the
 * edge glows of both scroll views with the pair's disabled colour.
 */
package app.injection

import android.graphics.Color
import android.widget.EdgeEffect
import androidx.core.widget.NestedScrollView
import app.util.colorStateList
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleMultipleTrialsFragment
import kotlinx.coroutines.CoroutineScope
import java.lang.reflect.Field

internal class VideoScrambleColorUpdater(
    private val scope: CoroutineScope,
    private val colors: Pair<Int, Int>,
    private val fragment: VideoScrambleMultipleTrialsFragment
) {
    suspend operator fun invoke() {
        // The pair is read as (main colour, disabled colour); the retake branch ignores both
        // except for the edge glow.
        val (color, disabledColor) = colors

        // Replaces the scroll view's top and bottom edge glow effects with tinted ones via reflection.
        fun VideoScrambleMultipleTrialsFragment.applyEdgeGlowColor(
            color: Int,
            view: NestedScrollView
        ) {
            // A missing field or a denied access throws, and runCatching swallows that failure, so
            // the view keeps its existing glow.
            runCatching {
                val topGlow = EdgeEffect(requireContext()).apply { this.color = color }
                val bottomGlow = EdgeEffect(requireContext()).apply { this.color = color }

                val topGlowField: Field =
                    NestedScrollView::class.java.getDeclaredField("d").apply { isAccessible = true }
                val bottomGlowField: Field =
                    NestedScrollView::class.java.getDeclaredField("e").apply { isAccessible = true }

                topGlowField[view] = topGlow
                bottomGlowField[view] = bottomGlow
            }
        }

        // A null result, meaning no view model, takes the non-retake branch just like false.
        when (fragment.problemViewModel?.isRetakeLesson) {
            true -> {
                val colorTone = fragment.resources.getColor(R.color.color_tone_grey_retake, null)
                // Shadows the outer disabledColor only inside this branch; the edge glow calls
                // below still use the colour from the pair.
                val disabledColor = fragment.resources.getColor(R.color.color_tone_a_retake_alpha, null)
                fragment.sentenceSlotIndex = disabledColor
                fragment.wordSlotIndex = disabledColor
                fragment.lastWordIndex = disabledColor
                fragment.colorButtonAnswer = colorStateList(colorTone)
                fragment.colorButtonSurplus = colorStateList(colorTone)
                fragment.colorButtonBlank =
                    colorStateList(fragment.resources.getColor(R.color.background_scramble_answer_blank, null))
                // Unlike the other branch, this branch leaves trialIndex unchanged.
                fragment.pendingIndex = Color.argb(12, 0, 0, 0)
            }
            else -> {
                fragment.sentenceSlotIndex = disabledColor
                fragment.wordSlotIndex = disabledColor
                fragment.lastWordIndex = disabledColor
                fragment.colorButtonAnswer = colorStateList(color)
                fragment.colorButtonSurplus = colorStateList(color)
                // withAlpha(25) keeps the RGB and sets alpha to 25 of 255, about 10% opacity.
                fragment.colorButtonBlank = colorStateList(color).withAlpha(25)
                fragment.trialIndex = color
                fragment.pendingIndex = Color.argb(25, 255, 255, 255)
            }
        }

        // Set after every colour field is assigned, so a reader that checks viewReady sees the
        // final colours.
        fragment.viewReady = true

        fragment.applyEdgeGlowColor(disabledColor, fragment.binding.wordBoxScroll)
        fragment.applyEdgeGlowColor(disabledColor, fragment.binding.sentenceScroll)
    }
}

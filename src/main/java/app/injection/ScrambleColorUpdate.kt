/*
 * Applies a primary/secondary colour pair to the scramble screen. It stores derived colours and
 * tints on the fragment and marks colorsApplied. It then tints both scroll views' edge glows, the
 * content background, the icons and the title texts, and attaches click dispatchers to the submit
 * and clear buttons.
 */
package app.injection

import android.graphics.Color
import android.widget.EdgeEffect
import androidx.core.widget.NestedScrollView
import app.ui.click.ViewClickDispatcher
import app.util.colorStateList
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFixedLayoutFragment

class ScrambleColorUpdate(
    private val colors: Pair<Int, Int>,
    private val fragment: ScrambleFixedLayoutFragment
) {
    operator fun invoke() {
        val (primaryColor, secondaryColor) = colors

        val problemViewModel = fragment.problemViewModel
        // In a retake lesson the accent comes from the retake grey resource and primaryColor keeps
        // the primary colour. Otherwise primaryColor takes the secondary colour and the accent
        // takes the primary. All three tints use the primary colour in both branches.
        if (problemViewModel?.isRetakeLesson == true) {
            fragment.accentColor = fragment.resources.getColor(R.color.color_tone_grey_retake, null)

            fragment.primaryColor = primaryColor
            fragment.secondaryColor = secondaryColor
            fragment.tertiaryColor = secondaryColor

            fragment.primaryTint = colorStateList(primaryColor)
            fragment.secondaryTint = colorStateList(primaryColor)
            fragment.tertiaryTint = colorStateList(primaryColor)
        } else {
            fragment.primaryColor = secondaryColor
            fragment.secondaryColor = secondaryColor
            fragment.tertiaryColor = secondaryColor

            fragment.primaryTint = colorStateList(primaryColor)
            fragment.secondaryTint = colorStateList(primaryColor)
            fragment.tertiaryTint = colorStateList(primaryColor)

            fragment.accentColor = primaryColor
            Color.argb(0x19, 0xff, 0xff, 0xff)
        }

        // The flag is set only after every colour and tint field has been assigned.
        fragment.colorsApplied = true

        // Both glows use the secondary colour; any failure is caught inside setEdgeGlowColor, so
        // the steps below still run.
        fragment.binding.wordBoxScroll.setEdgeGlowColor(fragment, secondaryColor)
        fragment.binding.sentenceScroll.setEdgeGlowColor(fragment, secondaryColor)

        val binding = fragment.binding
        binding.contentBackground.setBackgroundColor(secondaryColor)
        binding.leftIcon.imageTintList = colorStateList(primaryColor)
        binding.rightIcon.imageTintList = colorStateList(primaryColor)

        binding.titleText.setTextColor(primaryColor)
        binding.subtitleText.setTextColor(primaryColor)

        binding.submitButton.setOnClickListener(
            app.listener.ClickDispatcher2(fragment, 0x0b)
        )

        binding.clearButton.setOnClickListener(
            ViewClickDispatcher(
                fragment,
                19
            )
        )
    }
}

/**
 * runCatching turns a missing field or denied access into a failed Result, which the callers here
 * ignore, leaving the scroll view's existing glows in place.
 */
fun NestedScrollView.setEdgeGlowColor(fragment: ScrambleFixedLayoutFragment, unsafeColor: Int) = runCatching {
    val glowColor = unsafeColor
    // Each edge gets its own EdgeEffect, both built from the fragment's context with the same
    // colour.
    val topGlow = EdgeEffect(fragment.requireContext()).apply { color = glowColor }
    val bottomGlow = EdgeEffect(fragment.requireContext()).apply { color = glowColor }

    // "d" and "e" are the shrunk names of mEdgeGlowTop and mEdgeGlowBottom
    val topGlowField = NestedScrollView::class.java.getDeclaredField("d").apply { isAccessible = true }
    val bottomGlowField = NestedScrollView::class.java.getDeclaredField("e").apply { isAccessible = true }

    // The new effects replace the ones held by this scroll view instance only.
    topGlowField.set(this, topGlow)
    bottomGlowField.set(this, bottomGlow)
}

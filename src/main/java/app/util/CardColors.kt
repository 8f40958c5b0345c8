package app.util

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import app.binding.CardNormalPackFrameBinding
import com.jalnelia.mangolingo.databinding.CardPracticePackFrameBinding

/**
 * Colours a lesson card (BaseCardPackFragment): the card's background, its label in the accent
 * colour, and the card's illustration.
 */
fun bindButtonColors(binding: CardNormalPackFrameBinding, backgroundColor: Int, accentColor: Int, illustRes: Int) {
    binding.container.backgroundTintList = ColorStateList.valueOf(backgroundColor)
    binding.label.setTextColor(accentColor)
    binding.illust.setImageResource(illustRes)
}

/**
 * Colours a practice card (CardPracticeBindJob): the card's background, its shadow and the icon.
 */
fun bindCardColors(binding: CardPracticePackFrameBinding, elevationColor: Int, backgroundColor: Int, drawable: Drawable?) {
    binding.card.backgroundTintList = ColorStateList.valueOf(backgroundColor)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        binding.card.outlineSpotShadowColor = elevationColor
    }
    binding.illust.setImageDrawable(drawable)
}

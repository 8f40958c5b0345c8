package media

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import app.binding.SubscribeDetailBinding

/** Plan detail page 5: once its content is laid out, the content glows up to [glowDp] of elevation and back. */
class GlowAnimationRunnable(
    private val binding: SubscribeDetailBinding,
    private val view: View,
    private val glowDp: Int,
) : Runnable {
    override fun run() {
        val glow = glowDp * binding.root.resources.displayMetrics.density
        ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, 0f, glow).apply {
            duration = 600
            repeatCount = 1
            repeatMode = ValueAnimator.REVERSE
        }.start()
    }
}

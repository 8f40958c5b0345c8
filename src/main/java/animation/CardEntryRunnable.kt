package animation

import android.view.View
import app.binding.SubscribeDetailBinding

/** Plan detail page 6: once its content is laid out, the cards slide in from [offsetDp] below while fading in. */
class CardEntryRunnable(
    private val binding: SubscribeDetailBinding,
    private val view: View,
    private val offsetDp: Int,
) : Runnable {
    override fun run() {
        view.alpha = 0f
        view.translationY = offsetDp * binding.root.resources.displayMetrics.density
        view.animate().alpha(1f).translationY(0f).setDuration(500).start()
    }
}

/*
 * Shows the practice card's pressed background only when info equals otherInfo; a null otherInfo
 * always hides it.
 */
package app.ui

import android.view.View
import com.jalnelia.mangolingo.viewmodels.main.homecard.ObveRioInfo

class PracticePressedCoroutine(private val owner: CardPracticeFragment, private val info: ObveRioInfo, private val otherInfo: ObveRioInfo?) {

    fun run() {
        owner.binding.apply {
            pressedBackground.visibility = if (info != otherInfo) View.INVISIBLE else View.VISIBLE
        }
    }
}

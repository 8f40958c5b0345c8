/*
 * Shows the check-up card's pressed background only when both infos are equal; a null info always
 * hides it.
 */
package app.ui

import android.view.View
import com.jalnelia.mangolingo.viewmodels.main.homecard.ObveRioInfo

class CheckUpPressedCoroutine(private val owner: CardCheckUpTestFragment, private val info: ObveRioInfo?, private val otherInfo: ObveRioInfo) {

    fun run() {
        owner.binding.pressedBackground.visibility = if (info != otherInfo) View.INVISIBLE else View.VISIBLE
    }
}

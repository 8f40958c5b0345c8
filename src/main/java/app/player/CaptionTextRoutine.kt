/*
 * Shows the given spannable text in the caption view and sets LinkMovementMethod so clickable
 * spans inside it react to taps.
 */
package app.player

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import com.jalnelia.mangolingo.fragments.player.PlayerCaptionFragment

class CaptionTextRoutine(private val fragment: PlayerCaptionFragment, private val builder: SpannableStringBuilder) {

    suspend operator fun invoke() {
        fragment.binding.captionText.run {
            text = builder
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}

/*
 * Toggles the fragment's first dialog player. If it is playing or speaking, the control button is
 * unchecked and playback stops; otherwise the button is checked and the player plays.
 */
package app.review.patterndetail

import app.binding.PatternIntroStartBinding

class Dialog1ToggleCoroutine(private val fragment: ReviewPatternDetailStartFragment, private val binding: PatternIntroStartBinding) {
    fun run() {
        val player = fragment.dialog1Player
        // A null player takes the else branch, so the button is checked but nothing plays. The
        // pulse below runs in both branches.
        if (player != null && player.isPlayingOrSpeaking()) {
            fragment.uncheckDialog1()
            fragment.dialog1Player?.stopPlayback()
        } else {
            fragment.checkDialog1()
            fragment.dialog1Player?.play()
        }
        fragment.animatePulse(binding.dialog1ControlButton)
    }
}

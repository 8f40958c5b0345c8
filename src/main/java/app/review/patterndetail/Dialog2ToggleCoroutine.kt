/*
 * Toggles the fragment's second dialog player. If it is playing or speaking, the control button is
 * unchecked and playback stops; otherwise the button is checked and the player plays.
 */
package app.review.patterndetail

import app.binding.PatternIntroStartBinding

class Dialog2ToggleCoroutine(private val fragment: ReviewPatternDetailStartFragment, private val binding: PatternIntroStartBinding) {
    fun run() {
        val player = fragment.dialog2Player
        // A null player takes the else branch, so the button is checked but nothing plays. The
        // pulse below runs in both branches.
        if (player != null && player.isPlayingOrSpeaking()) {
            fragment.uncheckDialog2()
            fragment.dialog2Player?.stopPlayback()
        } else {
            fragment.checkDialog2()
            fragment.dialog2Player?.play()
        }
        fragment.animatePulse(binding.dialog2ControlButton)
    }
}

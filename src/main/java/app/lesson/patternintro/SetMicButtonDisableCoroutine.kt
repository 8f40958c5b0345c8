/*
 * Shows the mic button dimmed to 30% opacity and removes click handling from both the button and
 * its container.
 */
package app.lesson.patternintro

class SetMicButtonDisableCoroutine(
    private val fragment: PatternIntroSpeakingFragment
) {
    suspend fun run() {
        with(fragment) {
            showMicButton()
            binding.micButton.setAlpha(0.3f)
            binding.micButton.setOnClickListener(null)
            binding.micContainer.setOnClickListener(null)
        }
    }
}

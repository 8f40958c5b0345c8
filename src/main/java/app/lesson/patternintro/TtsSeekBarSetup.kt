/*
 * Disables the TTS seek bar and sizes its range from the text length.
 */
package app.lesson.patternintro

private const val TEXT_SPEED_CALIBRATION = 1000f

internal fun TtsSeekBarSetup(fragment: TextPlayerFragment, text: String) = with(fragment.binding.ttsSeekBar) {
    isEnabled = false
    // For a 32-character text, max is 1000 * 32 / 16 = 2000.
    max = (TEXT_SPEED_CALIBRATION * text.length / 16).toInt()
}

package voc

/** What VocPref.check tells its caller to show for a voice-of-customer prompt. */
enum class VocCheckResult {
    NOTHING,
    POPUP,
    BUTTON,
}

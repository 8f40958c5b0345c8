package app.model

/**
 * Reordering entries changes their ordinal values.
 */
enum class SpeechState {
    READY, LISTENING, CANCEL, ERROR, DONE
}

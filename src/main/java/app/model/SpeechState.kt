package app.model

/**
 * Reordering entries changes their ordinal values.
 */
enum class SpeechState {
    READY, LISTENING, CANCEL, ERROR, DONE;

    /** The names the speaking screens' bodies use for the states above. */
    companion object {
        @JvmField val SPEAK = LISTENING
        @JvmField val LISTEN_RESULT = DONE
        @JvmField val COMPLETE = DONE
        @JvmField val NOT_ENABLED = ERROR
        @JvmField val SKIPPED = CANCEL
    }
}

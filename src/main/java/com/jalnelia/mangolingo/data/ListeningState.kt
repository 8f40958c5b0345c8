/*
 * Enumerates four states: READY, LISTENING, ERROR and DONE, with no transitions.
 */
package com.jalnelia.mangolingo.data

enum class ListeningState {
    READY, LISTENING, ERROR, DONE
}

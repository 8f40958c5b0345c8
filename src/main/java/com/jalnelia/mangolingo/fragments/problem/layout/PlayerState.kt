package com.jalnelia.mangolingo.fragments.problem.layout

/**
 * State of the player controller: the `listener` variable of fragment_player_controller's binding
 * shows the control of the current state.
 */
enum class PlayerState {
    PLAY,
    PLAY_LOTTIE,
    PAUSE,
    REPLAY
}

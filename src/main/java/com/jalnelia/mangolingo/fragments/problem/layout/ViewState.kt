package com.jalnelia.mangolingo.fragments.problem.layout

/** Whether the problem's clip plays, is paused or stopped: the player controller offers the other action. */
enum class ViewState {
    STATE_PLAY,
    STATE_PAUSE,
    STATE_STOP
}

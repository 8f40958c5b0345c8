package app.popup

import os.d1_2

/**
 * Implemented by an activity hosting the player popup and read through a weak reference.
 */
interface PlaybackHost {
    val playerScope: d1_2
}

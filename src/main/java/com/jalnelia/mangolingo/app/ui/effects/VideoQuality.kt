package com.jalnelia.mangolingo.app.ui.effects

/**
 * Playback quality that StartVideoParams asks the web player for; the page gets it by its
 * lower-case name.
 */
enum class VideoQuality {
    SMALL
}

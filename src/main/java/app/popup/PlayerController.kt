/*
 * Adds a stopPlayback command to PlayerCallback; PlayerPopupWindow calls it when replay is not
 * allowed.
 */
package app.popup

import app.ui.effects.PlayerCallback

interface PlayerController : PlayerCallback {
    fun stopPlayback()
}

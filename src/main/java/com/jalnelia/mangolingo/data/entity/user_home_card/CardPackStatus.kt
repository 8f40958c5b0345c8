/*
 * Names three status strings; the other status classes default to Visible's string.
 */
package com.jalnelia.mangolingo.data.entity.user_home_card

import androidx.annotation.Keep

@Keep
enum class CardPackStatus(val string: String) {
    Visible("visible"),
    Invisible("invisible"),
    Locked("locked");

    companion object
}

/*
 * Lesson pack states, each paired with the lowercase text stored in status fields.
 */
package com.jalnelia.mangolingo.data

import androidx.annotation.Keep

@Keep
enum class CardPackStatus(val string: String) {
    Visible("visible"),
    Invisible("invisible"),
    Locked("locked");

    companion object
}

/*
 * Start and finish markers for a timestamp, each with a stored string.
 */
package com.jalnelia.mangolingo.db

import androidx.annotation.Keep

@Keep
enum class TimestampType(val type: String) {
    START("start"),
    FINISH("finish")
}

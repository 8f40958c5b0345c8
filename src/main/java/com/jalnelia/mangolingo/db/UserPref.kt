/*
 * Holds one user preference as strings: name, key, type and value, tied to userId.
 */
package com.jalnelia.mangolingo.db

import androidx.annotation.Keep

@Keep
data class UserPref(
    val id: Int = 0,
    val userId: String,
    val prefName: String,
    val prefKey: String,
    val prefType: String,
    val prefValue: String,
)

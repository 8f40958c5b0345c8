/*
 * Four strings describing one preference entry: name, key, type and value.
 */
package com.jalnelia.mangolingo.db

import androidx.annotation.Keep

@Keep
data class PrefData(val prefName: String, val prefKey: String, val prefType: String, val prefValue: String)

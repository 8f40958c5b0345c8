/*
 * Records whether one part was correct, with its update time as text.
 */
package com.jalnelia.mangolingo.data.table

import androidx.annotation.Keep

@Keep
data class CorrectnessInfoTable(val id: Int, val part: String, val correct: Boolean, val updatedAt: String)

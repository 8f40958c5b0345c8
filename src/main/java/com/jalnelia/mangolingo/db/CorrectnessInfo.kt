/*
 * Immutable record of one problem's correctness result; @Keep stops shrinkers removing it.
 */
package com.jalnelia.mangolingo.db

import androidx.annotation.Keep

@Keep
data class CorrectnessInfo(
    val id: Int,
    val part: String,
    val correct: Boolean,
    val updatedAt: String
)

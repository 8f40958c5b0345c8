/*
 * Pairs a word with an IntRange position and an integer score.
 */
package com.jalnelia.mangolingo.data

import androidx.annotation.Keep

import kotlin.ranges.IntRange

@Keep
data class ProblemWordScore(
    val word: String,
    val position: IntRange,
    val score: Int
)

/*
 * Pairs a word with an integer range and a score value.
 */
package com.jalnelia.mangolingo.data.entity.problem

import androidx.annotation.Keep

@Keep
data class ProblemWordScore(
    val word: String,
    val position: IntRange,
    val score: Int
)

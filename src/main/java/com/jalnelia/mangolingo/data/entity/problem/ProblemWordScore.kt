package com.jalnelia.mangolingo.data.entity.problem

import androidx.annotation.Keep
import sequence.Sequence

@Keep
data class ProblemWordScore(
    val word: String,
    val position: Sequence,
    val score: Int
)

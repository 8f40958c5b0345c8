package com.jalnelia.mangolingo.data

import androidx.annotation.Keep

import i.z.c_2

@Keep
data class ProblemWordScore(
    val word: String,
    val position: c_2,
    val score: Int
)

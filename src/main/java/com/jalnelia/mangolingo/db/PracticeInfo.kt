/*
 * Records a part's play count and maximum score as immutable values.
 */
package com.jalnelia.mangolingo.db

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PracticeInfo(
    val part: String,
    val playCount: Int,
    val maxScore: Int
) : Serializable

/*
 * Records, per part, how many times it was played and the highest score reached.
 */
package com.jalnelia.mangolingo.data.table

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import java.io.Serializable

@Keep
data class PracticeInfoTable(
    @Expose val part: String,
    @Expose val playCount: Int,
    @Expose val maxScore: Int,
): Serializable

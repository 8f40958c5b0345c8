/*
 * Records a part's play count and maximum score; without @SerializedName, Gson keys follow the
 * field names.
 */
package com.jalnelia.mangolingo.data.entity

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

import java.io.Serializable

@Keep
data class PracticeInfo(
    @Expose val part: String,
    @Expose val playCount: Int,
    @Expose val maxScore: Int
) : Serializable

/*
 * Holds paging totals and counts for each medal level as an immutable record, filled by Gson from
 * the snake_case keys.
 */
package com.jalnelia.mangolingo.db

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class HistoryCounts(
    @SerializedName("total_count")
    val totalCount: Int,
    @SerializedName("total_page")
    val totalPage: Int,
    @SerializedName("page_size")
    val pageSize: Int,
    @SerializedName("medal_none")
    val medalNone: Int,
    @SerializedName("medal_bronze")
    val medalBronze: Int,
    @SerializedName("medal_silver")
    val medalSilver: Int,
    @SerializedName("medal_gold")
    val medalGold: Int
) : Serializable

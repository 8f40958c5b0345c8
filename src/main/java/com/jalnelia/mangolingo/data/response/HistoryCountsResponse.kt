/*
 * Holds paging and medal tallies for a history list: total items and pages, the page size, and one
 * count per medal level from none to gold.
 */
package com.jalnelia.mangolingo.data.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Unlike the other responses here, this is Serializable but not Parcelable, and every field is a
 * non-null Int with no default.
 */
@Keep
data class HistoryCountsResponse (
    @Expose @SerializedName("total_count") val totalCount: Int,
    @Expose @SerializedName("total_page") val totalPage: Int,
    @Expose @SerializedName("page_size") val pageSize: Int,
    @Expose @SerializedName("medal_none") val medalNone: Int,
    @Expose @SerializedName("medal_bronze") val medalBronze: Int,
    @Expose @SerializedName("medal_silver") val medalSilver: Int,
    @Expose @SerializedName("medal_gold") val medalGold: Int
) : Serializable

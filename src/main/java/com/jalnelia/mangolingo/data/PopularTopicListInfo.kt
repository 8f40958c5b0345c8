/*
 * Holds the list parsed from the popular_topics key, and it stays null when nothing fills it.
 */
package com.jalnelia.mangolingo.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class PopularTopicListInfo(
    @SerializedName("popular_topics")
    val popularTopics: ArrayList<PopularTopicInfo>? = null
) : Serializable

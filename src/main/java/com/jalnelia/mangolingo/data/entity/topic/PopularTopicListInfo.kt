/*
 * Wraps the popular_topics JSON array; the list stays null when that key is missing from the
 * response.
 */
package com.jalnelia.mangolingo.data.entity.topic

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PopularTopicListInfo(
        @Expose @SerializedName("popular_topics") val popularTopics: ArrayList<PopularTopicInfo>? = null
) : Serializable

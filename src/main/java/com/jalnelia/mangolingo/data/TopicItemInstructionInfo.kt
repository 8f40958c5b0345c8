/*
 * Holds an item's instruction text read by Gson; title and content are declared non-null, while
 * subTitle and footnote are nullable.
 */
package com.jalnelia.mangolingo.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class TopicItemInstructionInfo(
    @SerializedName(value = "title") val title: String,
    @SerializedName(value = "sub_title") val subTitle: String? = null,
    @SerializedName(value = "content") val content: String,
    @SerializedName(value = "footnote") val footnote: String? = null
) : Serializable

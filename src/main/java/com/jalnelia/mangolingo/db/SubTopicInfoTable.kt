/*
 * Holds one sub-topic entry read by Gson; topicId maps to the key id and topicName maps to topic.
 */
package com.jalnelia.mangolingo.db

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

@Keep
@Parcelize
data class SubTopicInfoTable(
    @SerializedName("id") val topicId: Int = 0,
    @SerializedName("topic") val topicName: String = "",
    @SerializedName("sub_topic") val subTopicName: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("item_count")
    val itemCount: Int = 0,
    @SerializedName("order") var order: Int = 0
) : Serializable, Parcelable

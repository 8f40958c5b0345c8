/*
 * Holds one topic's name, optional description and counts of sub-topics and items, read from
 * snake_case JSON keys by Gson and passable between Android components as Parcelable or
 * Serializable.
 */
package com.jalnelia.mangolingo.db

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

import java.io.Serializable

@Keep
@Parcelize
data class TopicInfoTable(
    @SerializedName("topic")
    val topicName: String = "",
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("sub_topic_count")
    val subTopicCount: Int = 0,
    @SerializedName("item_count")
    val itemCount: Int = 0
) : Serializable, Parcelable

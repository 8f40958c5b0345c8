package com.jalnelia.mangolingo.db

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

import java.io.Serializable

@Keep
@Parcelize
data class UserTopicInfoTable(
    @SerializedName("topic_id")
    val topicId: Int = 0,
    @SerializedName("learned_count")
    val learnedCount: Int = 0,
    @SerializedName("updated_at")
    val updatedAt: String? = null
) : Serializable, Parcelable

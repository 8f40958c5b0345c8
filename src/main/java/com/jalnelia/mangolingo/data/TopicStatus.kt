/*
 * Stores progress for one sub-topic, filled by Gson from snake_case keys and parcelled by
 * generated @Parcelize code.
 */
package com.jalnelia.mangolingo.data

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

/**
 * subTopicName has no default, so every caller must supply it, and the mutable status starts as
 * the Visible card pack string.
 */
@Keep
@Parcelize
data class TopicStatus(
	@SerializedName("topic_name")
	val topicName: String? = "",
	@SerializedName("sub_topic_id")
	val subTopicId: Int = 0,
	@SerializedName("sub_topic_name")
	val subTopicName: String,
	@SerializedName("learned_count")
	val learnedCount: Int = 0,
	@SerializedName("item_count")
	val itemCount: Int = 0,
	@SerializedName("status")
	var status: String = CardPackStatus.Visible.string,
) : Serializable, Parcelable

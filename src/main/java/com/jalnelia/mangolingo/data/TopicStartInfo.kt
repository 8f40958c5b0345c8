/*
 * Pairs a user's topic with that topic's items and makes both parcelable. The user topic goes into
 * the parcel as a nested Parcelable and the item list as Gson JSON text, and the constructor reads
 * them back in that same order.
 */
package com.jalnelia.mangolingo.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.Serializable

@Keep
data class TopicStartInfo(
    @SerializedName("user_topic")
    val userTopic: UserTopicInfo? = null,
    @SerializedName("topic_items")
    val topicItems: ArrayList<TopicItemInfo>? = null
) : Serializable, Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeParcelable(userTopic, flags)
		parcel.writeString(gson.toJson(topicItems))
	}

	/**
	 * Reads fields in write order, and UserTopicInfo's class loader lets the nested parcelable be
	 * resolved.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readParcelable(UserTopicInfo::class.java.classLoader),
		gson.fromJson<ArrayList<TopicItemInfo>>(parcel.readString(), object : TypeToken<ArrayList<TopicItemInfo>>() {}.type)
	)

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<TopicStartInfo> {
		override fun createFromParcel(parcel: Parcel): TopicStartInfo {
			return TopicStartInfo(parcel)
		}

		override fun newArray(size: Int): Array<TopicStartInfo?> {
			return arrayOfNulls(size)
		}
	}
}

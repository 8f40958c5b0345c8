/*
 * Holds the three topic lists that arrive under the JSON keys topics, popular_topics and
 * user_topics, and passes them between Android components as a Parcelable. writeToParcel turns
 * each list into Gson JSON text, and the Parcel constructor parses them back in the same fixed
 * order.
 */
package com.jalnelia.mangolingo.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.Serializable

@Keep
data class TopicListInfo(
    @SerializedName("topics")
    val topics: ArrayList<TopicInfo>? = null,
    @SerializedName("popular_topics")
    val popularTopics: ArrayList<PopularTopicInfo>? = null,
    @SerializedName("user_topics")
    val userTopics: ArrayList<UserTopicInfo>? = null,
) : Serializable, Parcelable {
	// The lists travel through the parcel as JSON strings
	constructor(parcel: Parcel) : this(
		gson.fromJson<ArrayList<TopicInfo>>(parcel.readString(), object : TypeToken<ArrayList<TopicInfo>>() {}.type),
		gson.fromJson<ArrayList<PopularTopicInfo>>(parcel.readString(), object : TypeToken<ArrayList<PopularTopicInfo>>() {}.type),
		gson.fromJson<ArrayList<UserTopicInfo>>(parcel.readString(), object : TypeToken<ArrayList<UserTopicInfo>>() {}.type)
	)

	/**
	 * The order must match the Parcel constructor: topics, then popular topics, then user topics.
	 * Gson writes a null list as the text null and reads it back as null, so an absent list stays
	 * absent.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(gson.toJson(topics))
		parcel.writeString(gson.toJson(popularTopics))
		parcel.writeString(gson.toJson(userTopics))
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Android rebuilds a Parcelable through the static field named CREATOR, and createFromParcel
	 * hands the parcel to the Parcel constructor.
	 */
	companion object CREATOR : Parcelable.Creator<TopicListInfo> {
		override fun createFromParcel(parcel: Parcel): TopicListInfo {
			return TopicListInfo(parcel)
		}

		override fun newArray(size: Int): Array<TopicListInfo?> {
			return arrayOfNulls(size)
		}
	}
}

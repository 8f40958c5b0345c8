/*
 * Identifies a topic and sub-topic for an ad. Every field has a default, so callers can omit any
 * of them. It is compared, hashed, printed as JSON and parcelled over all three fields, and the
 * parcel layout is string, int, string.
 */
package com.jalnelia.mangolingo.data.entity.ad

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.gson
import java.io.Serializable

@Keep
data class SubTopicAdData(
    @SerializedName("topic")
    @Expose
    val topicName: String? = null,
    @SerializedName("sub_topic_id")
    @Expose
    val subTopicId: Int = 0,
    @SerializedName("sub_topic_name")
    @Expose
    val subTopicName: String? = null,
) : Serializable, Parcelable {

    /**
     * Both names are nullable, and Kotlin's hashCode on a null reference gives 0. With both names
     * null and subTopicId 5, the steps give 0, then 31 * 0 + 5 = 5, then 31 * 5 + 0 = 155.
     */
    override fun hashCode(): Int {
        var result = topicName.hashCode()
        result = 31 * result + subTopicId
        result = 31 * result + subTopicName.hashCode()
        return result
    }

    override fun toString(): String {
        return gson.toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubTopicAdData) return false

        if (topicName != other.topicName) return false
        if (subTopicId != other.subTopicId) return false
        if (subTopicName != other.subTopicName) return false

        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString accepts null, so a missing name comes back as null after the round trip.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(topicName)
        out.writeInt(subTopicId)
        out.writeString(subTopicName)
    }

    class SubTopicAdDataCreator : Parcelable.Creator<SubTopicAdData> {
        override fun createFromParcel(parcel: Parcel): SubTopicAdData {
            // Reads a string, an int and a string, matching the order writeToParcel used.
            return SubTopicAdData(parcel.readString(), parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<SubTopicAdData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubTopicAdData> = SubTopicAdDataCreator()
    }
}

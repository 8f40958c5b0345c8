/*
 * A topic id paired with its visit count, mapped to the JSON keys topic_id and count. It is
 * Parcelable by hand rather than by generated code.
 */
package com.jalnelia.mangolingo.db

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PopularTopicInfoTable(
    @Expose
    @SerializedName("topic_id")
    val topicId: Int = 0,

    @Expose
    @SerializedName("count")
    val visitCount: Int = 0
) : Serializable, Parcelable {
    /**
     * Writes topicId and then visitCount; createFromParcel reads them in this same order, so the
     * two methods must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(topicId)
        out.writeInt(visitCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes it the static CREATOR field that Parcelable lookup
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<PopularTopicInfoTable> {
        override fun createFromParcel(parcel: Parcel): PopularTopicInfoTable {
            // The two reads feed the constructor in order: topicId first, then visitCount.
            return PopularTopicInfoTable(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<PopularTopicInfoTable?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Pairs a topic id with its visit count for Gson and Android Parcel transfer; both fields are
 * written and read back as two ints in the same order.
 */
package com.jalnelia.mangolingo.data.table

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
    val visitCount: Int = 0,
): Serializable, Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PopularTopicInfoTable> {
            override fun createFromParcel(parcel: Parcel): PopularTopicInfoTable {
                // Arguments are read in the order writeToParcel wrote them, topicId first, so
                // swapping either side would exchange the id and the count.
                return PopularTopicInfoTable(parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<PopularTopicInfoTable?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(topicId)
        dest.writeInt(visitCount)
    }

}

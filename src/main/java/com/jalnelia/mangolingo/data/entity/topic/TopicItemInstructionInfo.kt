/*
 * Carries the instruction text for a topic item: a required title and content, plus an optional
 * subtitle and footnote. Gson maps these from JSON keys, and they are parcelled as four strings in
 * declaration order, with nulls kept.
 */
package com.jalnelia.mangolingo.data.entity.topic

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class TopicItemInstructionInfo(
    @Expose
    @SerializedName("title")
    val title: String,
    @Expose
    @SerializedName("sub_title")
    val subTitle: String? = null,
    @Expose
    @SerializedName("content")
    val content: String,
    @Expose
    @SerializedName("footnote")
    val footnote: String? = null,
) : Serializable, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        // writeString accepts null, so the optional subtitle and footnote come back as null after
        // the round trip.
        out.writeString(subTitle)
        out.writeString(content)
        out.writeString(footnote)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopicItemInstructionInfo> = TopicItemInstructionInfoCreator()
    }

    class TopicItemInstructionInfoCreator : Parcelable.Creator<TopicItemInstructionInfo> {

        override fun createFromParcel(parcel: Parcel): TopicItemInstructionInfo {
            // The read order must match writeToParcel: title, subtitle, content, footnote. Only
            // title and content are asserted non-null, so a null in either of them throws here.
            return TopicItemInstructionInfo(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TopicItemInstructionInfo?> = arrayOfNulls(size)
    }
}

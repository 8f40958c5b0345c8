/*
 * Holds one topic item read from JSON (an id, its instruction and its problem) and lets it move
 * through Android Parcels as well as Java serialization. Writing and reading must mirror each
 * other: first the id, then the instruction's fields inline, then the problem as a class-tagged
 * parcelable.
 */
package com.jalnelia.mangolingo.data.entity.topic

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class TopicItemInfo(
    @Expose
    @SerializedName("id")
    val topicItemId: Int,
    @Expose
    @SerializedName("instruction")
    val instruction: TopicItemInstructionInfo,
    @Expose
    @SerializedName("problem")
    val problem: TopicItemProblemInfo,
) : Serializable, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(topicItemId)
        // Written inline with no type tag, so the reader must call the instruction creator
        // directly instead of readParcelable.
        instruction.writeToParcel(out, flags)
        // writeParcelable records the class name ahead of the fields, and readParcelable needs
        // that name to find the problem's CREATOR.
        out.writeParcelable(problem, flags)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Parcel looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TopicItemInfo> = TopicItemInfoCreator()
    }

    class TopicItemInfoCreator : Parcelable.Creator<TopicItemInfo> {

        override fun createFromParcel(parcel: Parcel): TopicItemInfo {
            // Reads back in the same order writeToParcel used; if the problem comes back null, the
            // non-null assertion throws.
            return TopicItemInfo(
                parcel.readInt(),
                TopicItemInstructionInfo.CREATOR.createFromParcel(parcel),
                parcel.readParcelable<TopicItemProblemInfo>(TopicItemInfo::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<TopicItemInfo?> = arrayOfNulls(size)
    }
}

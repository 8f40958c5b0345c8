/*
 * Holds one sub-topic summary, which Gson fills from the serialized names and which is carried as
 * Serializable or Parcelable. Its parcel layout is a fixed order of an int, three strings and two
 * ints, and writeToParcel and the creator must keep that order in step. order is the only mutable
 * field, and equals and hashCode both include it. Changing order therefore changes both equality
 * and the hash, so change it only on instances that are not held as hash keys.
 */
package com.jalnelia.mangolingo.data.table

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class SubTopicInfoTable(
    @SerializedName("id") @Expose val topicId: Int = 0,
    @SerializedName("topic") @Expose val topicName: String = "",
    @SerializedName("sub_topic") @Expose val subTopicName: String? = null,
    @SerializedName("description") @Expose val description: String? = null,
    @SerializedName("item_count") @Expose val itemCount: Int = 0,
    @SerializedName("order") @Expose var order: Int = 0
) : Serializable, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubTopicInfoTable> = SubTopicInfoTableCreator()
    }

    override fun hashCode(): Int {
        // Uses the same 31-multiplier combination over all six fields; a null subTopicName or
        // description adds 0.
        var hash = topicId.hashCode()
        hash = 31 * hash + topicName.hashCode()
        hash = 31 * hash + (subTopicName?.hashCode() ?: 0)
        hash = 31 * hash + (description?.hashCode() ?: 0)
        hash = 31 * hash + itemCount.hashCode()
        hash = 31 * hash + order.hashCode()
        return hash
    }

    override fun toString(): String = "SubTopicInfoTable(topicId=${topicId}, topicName=${topicName}, " +
                "subTopicName=${subTopicName}, description=${description}, itemCount=${itemCount}, order=${order})"

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is SubTopicInfoTable) return false

        // Compares every field, including the mutable order, so reordering one copy makes it
        // unequal to another.
        if (topicId != other.topicId) return false
        if (topicName != other.topicName) return false
        if (subTopicName != other.subTopicName) return false
        if (description != other.description) return false
        if (itemCount != other.itemCount) return false
        if (order != other.order) return false

        return true
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(topicId)
        out.writeString(topicName)
        // Nullable strings go through writeString, which records null so that readString returns
        // null.
        out.writeString(subTopicName)
        out.writeString(description)
        out.writeInt(itemCount)
        // order is written last and read last by the creator; any field added here must be added
        // at the matching point there.
        out.writeInt(order)
    }

    class SubTopicInfoTableCreator : Parcelable.Creator<SubTopicInfoTable> {
        /**
         * topicName uses !!, which holds because writeToParcel only writes the non-null property
         * into that slot.
         */
        override fun createFromParcel(parcel: Parcel): SubTopicInfoTable =
            SubTopicInfoTable(
                topicId = parcel.readInt(),
                topicName = parcel.readString()!!,
                subTopicName = parcel.readString(),
                description = parcel.readString(),
                itemCount = parcel.readInt(),
                order = parcel.readInt()
            )

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<SubTopicInfoTable?> =
            arrayOfNulls(size)
    }
}

/*
 * Holds one main theme received from JSON, including its nested pattern counts, and writes it into
 * a Parcel so it can pass between Android components. writeToParcel and CREATOR share one field
 * order, so PatternCount's values sit inline between tags and colorCode with no length prefix.
 * Reordering or adding a field on only one side shifts every later read.
 */
package com.jalnelia.mangolingo.data.entity.theme.main

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class MainTheme(
    @SerializedName("id") @Expose val id: Int,
    @SerializedName("index") @Expose val index: Int,
    @SerializedName("title") @Expose val title: String,
    @SerializedName("description") @Expose val description: String,
    @SerializedName("tags") @Expose val tags: List<String>,
    @SerializedName("pattern_count") @Expose val patternCount: PatternCount,
    @SerializedName("color") @Expose val colorCode: String? = null,
    @SerializedName("image") @Expose val imageUrl: String? = null,
    @SerializedName("updated_at") @Expose val updatedAt: Long,
    @SerializedName("certified") @Expose val certified: Boolean = false,
) : Serializable, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(index)
        parcel.writeString(title)
        parcel.writeString(description)
        // The tags go out as a length-prefixed string list, which createStringArrayList rebuilds.
        parcel.writeStringList(tags)
        patternCount.writeToParcel(parcel, flags)
        // writeString accepts null, so the optional color and image need no separate flag.
        parcel.writeString(colorCode)
        parcel.writeString(imageUrl)
        parcel.writeLong(updatedAt)
        // The boolean is stored as an int, with true as 1 and false as 0, and any nonzero value
        // reads back as true.
        parcel.writeInt(if (certified) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MainTheme> {
        override fun createFromParcel(parcel: Parcel): MainTheme {
            // The arguments are positional, so their order must match both the constructor and the
            // write order.
            return MainTheme(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                PatternCount.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MainTheme?> {
            return arrayOfNulls(size)
        }
    }


}

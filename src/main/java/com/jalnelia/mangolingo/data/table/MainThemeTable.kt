/*
 * Describes one main theme: its id, position, title, description, tags, pattern counts, optional
 * color and image, update time and certified flag. It maps to JSON through Gson and can be passed
 * around either as a Java Serializable or as a Parcelable. The parcel writer and creator handle
 * the ten fields in the same order, so a change to one must be mirrored in the other.
 */
package com.jalnelia.mangolingo.data.table

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import com.jalnelia.mangolingo.data.entity.theme.main.PatternCount

import java.io.Serializable

@Keep
data class MainThemeTable(
    @Expose @SerializedName("id") val id: Int,
    @Expose @SerializedName("index") val index: Int,
    @Expose @SerializedName("title") val title: String,
    @Expose @SerializedName("description") val description: String,
    @Expose @SerializedName("tags") val tags: List<String>,
    @Expose @SerializedName("pattern_count") val patternCount: PatternCount,
    @Expose @SerializedName("color") val colorCode: String? = null,
    @Expose @SerializedName("image") val imageUrl: String? = null,
    @Expose @SerializedName("updated_at") val updatedAt: Long = System.currentTimeMillis(),
    @Expose @SerializedName("certified") val certified: Boolean = false
) : Serializable, Parcelable {
    override fun describeContents(): Int = 0
    /**
     * writeString accepts null, so the optional colorCode and imageUrl need no separate presence
     * flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeInt(index)
        writeString(title)
        writeString(description)
        writeStringList(tags)
        // PatternCount writes its body inline with no type header, so the creator decodes it with
        // PatternCount.CREATOR at the same position.
        patternCount.writeToParcel(dest, flags)
        writeString(colorCode)
        writeString(imageUrl)
        writeLong(updatedAt)
        writeInt(if (certified) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<MainThemeTable> {
        override fun createFromParcel(parcel: Parcel): MainThemeTable {
            val id = parcel.readInt()
            val index = parcel.readInt()
            val title = parcel.readString()
            val description = parcel.readString()
            val tags = parcel.createStringArrayList()
            val patternCount = PatternCount.CREATOR.createFromParcel(parcel)
            val colorCode = parcel.readString()
            val imageUrl = parcel.readString()
            val updatedAt = parcel.readLong()
            val certified = parcel.readInt() != 0
            // readString and createStringArrayList return nullable values, and the !! calls throw
            // NullPointerException if the parcel held null there. updatedAt is passed explicitly
            // so the stored time replaces the current-time default.
            return MainThemeTable(
                id = id,
                index = index,
                title = title!!,
                description = description!!,
                tags = tags!!,
                patternCount = patternCount,
                colorCode = colorCode,
                imageUrl = imageUrl,
                updatedAt = updatedAt,
                certified = certified
            )
        }

        override fun newArray(size: Int): Array<MainThemeTable?> {
            return arrayOfNulls(size)
        }
    }
}

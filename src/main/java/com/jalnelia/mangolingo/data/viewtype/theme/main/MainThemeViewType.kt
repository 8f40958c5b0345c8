/*
 * Holds one theme card's data as mapped by Gson, including its pattern counts, tags and state
 * flags, and carries it across Android Parcels. writeToParcel and createFromParcel walk the fields
 * in the same fixed order, storing booleans as 1/0 ints and handling the nested PatternCount
 * inline through its own writer and CREATOR rather than as a separate parcelable entry.
 */
package com.jalnelia.mangolingo.data.viewtype.theme.main

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.jalnelia.mangolingo.data.entity.theme.main.PatternCount
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class MainThemeViewType(
    @Expose
    @SerializedName("id")
    val id: Int,
    @Expose
    @SerializedName("index")
    val index: Int,
    @Expose
    @SerializedName("title")
    val title: String,
    @Expose
    @SerializedName("description")
    val description: String,
    @Expose
    @SerializedName("tags")
    val tags: List<String>,
    @Expose
    @SerializedName("pattern_count")
    val patternCount: PatternCount,
    @SerializedName("is_current_pattern")
    var isCurrentTheme: Boolean = false,
    @SerializedName("is_next_pattern")
    var isNextTheme: Boolean = false,
    @Expose
    @SerializedName("has_update")
    var hasUpdate: Boolean = false,
    @Expose
    @SerializedName("color")
    val colorCode: String? = null,
    @Expose
    @SerializedName("image")
    val imageUrl: String? = null,
    @Expose
    @SerializedName("updated_at")
    val updatedAt: Long,
    @Expose
    @SerializedName("certified")
    val certified: Boolean = false,
    @Expose
    @SerializedName("medal_percent")
    val medalPercent: Int,
) : Serializable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(index)
        out.writeString(title)
        out.writeString(description)
        out.writeStringList(tags)
        // Written inline without a class name, so the reader must call PatternCount.CREATOR
        // directly at this same position, and any change to PatternCount's own layout shifts every
        // field after it.
        patternCount.writeToParcel(out, flags)
        // true is stored as 1 and false as 0; the reader treats any nonzero int as true.
        out.writeInt(if (isCurrentTheme) 1 else 0)
        out.writeInt(if (isNextTheme) 1 else 0)
        out.writeInt(if (hasUpdate) 1 else 0)
        out.writeString(colorCode)
        out.writeString(imageUrl)
        // updatedAt goes out as a Long through writeLong, so it must come back through readLong to
        // keep the two ints after it aligned.
        out.writeLong(updatedAt)
        out.writeInt(if (certified) 1 else 0)
        out.writeInt(medalPercent)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MainThemeViewType> = object : Parcelable.Creator<MainThemeViewType> {
            override fun createFromParcel(parcel: Parcel): MainThemeViewType {
                // title, description and tags are declared non-null, so their read results are
                // asserted with !!, while colorCode and imageUrl accept the null that readString
                // can return.
                return MainThemeViewType(
                    id = parcel.readInt(),
                    index = parcel.readInt(),
                    title = parcel.readString()!!,
                    description = parcel.readString()!!,
                    tags = parcel.createStringArrayList()!!,
                    patternCount = PatternCount.CREATOR.createFromParcel(parcel),
                    isCurrentTheme = parcel.readInt() != 0,
                    isNextTheme = parcel.readInt() != 0,
                    hasUpdate = parcel.readInt() != 0,
                    colorCode = parcel.readString(),
                    imageUrl = parcel.readString(),
                    updatedAt = parcel.readLong(),
                    certified = parcel.readInt() != 0,
                    medalPercent = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<MainThemeViewType?> {
                return arrayOfNulls(size)
            }
        }
    }
}

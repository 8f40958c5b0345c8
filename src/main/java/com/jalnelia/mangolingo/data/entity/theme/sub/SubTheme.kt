/*
 * Holds a sub-theme with its ordered patterns and copies it through a Parcel as id, index, title
 * and description, then a counted run of SimplePattern records written inline. Reading rebuilds
 * the list by calling SimplePattern.CREATOR once per counted entry. So the count must be written
 * before the elements, and each element must consume exactly what it wrote, or every later field
 * is misread.
 */
package com.jalnelia.mangolingo.data.entity.theme.sub

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class SubTheme(
    @field:Expose @field:SerializedName("id")
    val id: Int,
    @field:Expose @field:SerializedName("index")
    val index: Int,
    @field:Expose @field:SerializedName("title")
    val title: String,
    @field:Expose @field:SerializedName("description")
    val description: String,
    @field:Expose @field:SerializedName("patterns")
    val patterns: List<SimplePattern>,
): Serializable, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(index)
        out.writeString(title)
        out.writeString(description)
        // List: its size, then each element
        out.writeInt(patterns.size)
        for (pattern in patterns) {
            pattern.writeToParcel(out, flags)
        }
    }

    class SubThemeCreator: Parcelable.Creator<SubTheme> {
        override fun createFromParcel(parcel: Parcel): SubTheme {
            val subTheme =
                SubTheme(
                    id = parcel.readInt(),
                    index = parcel.readInt(),
                    title = parcel.readString()!!,
                    description = parcel.readString()!!,
                    patterns = List(parcel.readInt()) { SimplePattern.CREATOR.createFromParcel(parcel) }
                )
            return subTheme
        }

        override fun newArray(size: Int): Array<SubTheme?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubTheme> = SubThemeCreator()
    }
}

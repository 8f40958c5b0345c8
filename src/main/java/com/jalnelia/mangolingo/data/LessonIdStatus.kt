/*
 * Describes one lesson's place and state, is parcelable in a fixed field order, and prints itself
 * as JSON. Equality and hashing use only lessonId, so copies that differ in medal, status or any
 * other field count as the same entry in sets and map keys.
 */
package com.jalnelia.mangolingo.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class LessonIdStatus(
    @SerializedName("lesson_id")
    val lessonId: Int = 0,
    @SerializedName("index")
    val index: Int = 0,
    @SerializedName("pattern_id")
    val patternId: Int = 0,
    @SerializedName("pattern_display_string")
    val patternDisplayString: String = "",
    @SerializedName("status")
    val status: String = CardPackStatus.Visible.string,
    @SerializedName("dialogs")
    val dialogs: List<String>? = null,
    @SerializedName("medal")
    val medal: Int = 0,
    @SerializedName("inserted_at")
    val insertedAt: String? = ""
) : Serializable, Parcelable {

    // Identity is the lesson id only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match; a null other fails here as well.
        if (LessonIdStatus::class.java != other?.javaClass) return false
        if (lessonId != (other as LessonIdStatus).lessonId) return false
        return true
    }

    override fun hashCode(): Int {
        // Returning lessonId keeps hashCode consistent with equals, since equal ids give equal
        // hashes.
        return lessonId
    }

    /**
     * Reads in writeToParcel's order; readString()!! on patternDisplayString and status throws if
     * a null was written, while dialogs and insertedAt may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList(),
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(lessonId)
        parcel.writeInt(index)
        parcel.writeInt(patternId)
        parcel.writeString(patternDisplayString)
        parcel.writeString(status)
        parcel.writeStringList(dialogs)
        parcel.writeInt(medal)
        parcel.writeString(insertedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rendered through gson, so logs show the JSON form rather than the data class default.
     */
    override fun toString(): String {
        return gson.toJson(this)
    }

    companion object CREATOR : Parcelable.Creator<LessonIdStatus> {
        override fun createFromParcel(parcel: Parcel): LessonIdStatus {
            return LessonIdStatus(parcel)
        }

        override fun newArray(size: Int): Array<LessonIdStatus?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds optional markdown text for a pattern example along with its id and language, decoded by
 * Gson and passed as a Parcel; unlike its siblings it is not Cloneable.
 */
package com.jalnelia.mangolingo.data.entity.lesson

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class TranslatedPatternExampleInfo(
    @SerializedName(value = "text")
    @Expose
    val markdown: String? = null,
    @SerializedName(value = "pattern_example_id")
    @Expose
    val patternExampleId: Int,
    @SerializedName(value = "lang")
    @Expose
    val lang: String,
) : Serializable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(markdown)
        parcel.writeInt(patternExampleId)
        parcel.writeString(lang)
    }

    companion object CREATOR : Parcelable.Creator<TranslatedPatternExampleInfo> {
        override fun createFromParcel(parcel: Parcel): TranslatedPatternExampleInfo {
            // markdown may come back null, but lang is asserted with !! and throws if null was
            // written.
            return TranslatedPatternExampleInfo(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TranslatedPatternExampleInfo?> {
            return arrayOfNulls(size)
        }
    }
}

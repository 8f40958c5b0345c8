/*
 * Holds a pattern's translated display string, usage note, markdown guide example and language,
 * decoded by Gson and passed as a Parcel. Every field may be null in both directions: writeString
 * accepts null and readString hands it back, so unlike the other entities no field is asserted on
 * read.
 */
package com.jalnelia.mangolingo.data.entity.lesson

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class TranslatedPattern(
    @SerializedName(value = "display_string")
    @Expose
    val displayString: String?,

    @SerializedName(value = "usage")
    @Expose
    val usage: String?,

    // 마크다운 설명 있음
    @SerializedName(value = "guide_example_markdown")
    @Expose
    val guideExampleMarkdown: String?,

    @SerializedName(value = "lang")
    @Expose
    val lang: String?,
) : Serializable, Parcelable, Cloneable {

    /**
     * Builds a new instance through the constructor, so the result is typed TranslatedPattern and
     * needs no cast; the same String references are passed in.
     */
    public override fun clone(): TranslatedPattern {
        return TranslatedPattern(
            displayString,
            usage,
            guideExampleMarkdown,
            lang
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayString)
        parcel.writeString(usage)
        parcel.writeString(guideExampleMarkdown)
        parcel.writeString(lang)
    }

    companion object CREATOR : Parcelable.Creator<TranslatedPattern> {

        override fun createFromParcel(parcel: Parcel): TranslatedPattern {
            return TranslatedPattern(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TranslatedPattern?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one translated text of a pattern example, keyed by the example id and language, decoded by
 * Gson and passed as a Parcel. The Parcel layout is string, int, string, and createFromParcel
 * reads in exactly that order; any mismatch would shift every later field.
 */
package com.jalnelia.mangolingo.data.entity.lesson

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class TranslatedPatternExample(
    @SerializedName(value = "text")
    @Expose
    val text: String,
    @SerializedName(value = "pattern_example_id")
    @Expose
    val patternExampleId: Int,
    @SerializedName(value = "lang")
    @Expose
    val lang: String,
) : Serializable, Parcelable, Cloneable {

    public override fun clone(): Any {
        return super.clone()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeInt(patternExampleId)
        parcel.writeString(lang)
    }

    companion object CREATOR : Parcelable.Creator<TranslatedPatternExample> {

        override fun createFromParcel(parcel: Parcel): TranslatedPatternExample {
            // Both strings are asserted non-null, so a Parcel carrying a null text or lang throws
            // NullPointerException here.
            return TranslatedPatternExample(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TranslatedPatternExample?> {
            return arrayOfNulls(size)
        }
    }
}

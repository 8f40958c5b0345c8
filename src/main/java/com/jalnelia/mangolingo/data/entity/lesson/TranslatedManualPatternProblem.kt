/*
 * Carries one translated text of a manual pattern problem. Gson fills it from the JSON keys in
 * @SerializedName, and it moves between Android components as a Parcel. writeToParcel and
 * createFromParcel must keep the same field order (lang, text, problem id), because a Parcel is
 * read back by position.
 */
package com.jalnelia.mangolingo.data.entity.lesson

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class TranslatedManualPatternProblem(
    @SerializedName(value = "lang")
    @Expose
    val lang: String,
    @SerializedName(value = "text")
    @Expose
    val text: String,
    @SerializedName(value = "manual_pattern_problem_id")
    @Expose
    val manualPatternProblemId: Int,
) : Serializable, Parcelable, Cloneable {
    /**
     * Object.clone returns a shallow copy typed as Any, so callers must cast it; implementing
     * Cloneable keeps it from throwing.
     */
    public override fun clone(): Any {
        return super.clone()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lang)
        parcel.writeString(text)
        parcel.writeInt(manualPatternProblemId)
    }

    companion object CREATOR : Parcelable.Creator<TranslatedManualPatternProblem> {
        override fun createFromParcel(parcel: Parcel): TranslatedManualPatternProblem {
            return TranslatedManualPatternProblem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TranslatedManualPatternProblem?> {
            return arrayOfNulls(size)
        }
    }
}

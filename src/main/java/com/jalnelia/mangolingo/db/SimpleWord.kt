/*
 * Holds one dictionary word with its score, pronunciation, part of speech, definition and eight
 * translations, read from JSON through the Gson field names. The same object can also pass between
 * Android components as a Parcelable: writeToParcel flattens the fields and the nested Creator
 * rebuilds them, so both must walk the fields in one identical order. clone builds a fresh
 * instance from the current values.
 */
package com.jalnelia.mangolingo.db

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class SimpleWord(
    @SerializedName("word") val word: String,
    @SerializedName("score") val score: Int,
    @SerializedName("pron") val pronounce: String,
    @SerializedName("en") val en: String,
    @SerializedName("hi") val hi: String,
    @SerializedName("id") val id: String,
    @SerializedName("vi") val vi: String,
    @SerializedName("es") val es: String,
    @SerializedName("fr") val fr: String,
    @SerializedName("ru") val ru: String,
    @SerializedName("ko") val ko: String,
    @SerializedName("pos") val pos: String,
    @SerializedName("definition") val definition: String,
) : Serializable, Parcelable, Cloneable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleWord> = Creator()
    }

    class Creator : Parcelable.Creator<SimpleWord> {
        /**
         * Reads in writeToParcel's order: word, then the score Int, then eleven strings. A null
         * string read throws at the !! instead of building a partial word.
         */
        override fun createFromParcel(parcel: Parcel) =
            SimpleWord(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )

        override fun newArray(size: Int): Array<SimpleWord?> {
            return arrayOfNulls(size)
        }
    }

    public override fun clone(): SimpleWord {
        return SimpleWord(
            word,
            score,
            pronounce,
            en,
            hi,
            id,
            vi,
            es,
            fr,
            ru,
            ko,
            pos,
            definition,
        )
    }

    override fun describeContents() = 0

    /**
     * This order is the parcel layout that Creator reads back; a field added here must be added at
     * the same position there, or every later value shifts.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(word)
        out.writeInt(score)
        out.writeString(pronounce)
        out.writeString(en)
        out.writeString(hi)
        out.writeString(id)
        out.writeString(vi)
        out.writeString(es)
        out.writeString(fr)
        out.writeString(ru)
        out.writeString(ko)
        out.writeString(pos)
        out.writeString(definition)
    }
}

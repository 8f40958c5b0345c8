/*
 * Holds one word entry with its score, pronunciation, part of speech, definition and further
 * strings under Gson keys such as en, hi, id and vi, and moves it between Android components as a
 * Parcel. writeToParcel writes score as an Int and the twelve strings in declaration order.
 * SimpleWordCreator reads them back in exactly that order, so adding or reordering a field means
 * changing both sides.
 */
package com.jalnelia.mangolingo.data.table

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class SimpleWordTable(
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
    @SerializedName("definition") val definition: String
) : Serializable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * No null markers are written, so each slot is a bare string and its position alone tells the
     * reader which field it belongs to.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(word)
        out.writeInt(score)
        out.writeString(pronounce)
        out.writeString(en)
        out.writeString(hi)
        // This id is the string stored under the Gson key id, not a numeric key, and it sits
        // between hi and vi in the layout.
        out.writeString(id)
        out.writeString(vi)
        out.writeString(es)
        out.writeString(fr)
        out.writeString(ru)
        out.writeString(ko)
        out.writeString(pos)
        out.writeString(definition)
    }

    class SimpleWordCreator : Parcelable.Creator<SimpleWordTable> {
        /**
         * Each readString is asserted non-null, so a parcel with a null in any string slot throws
         * NullPointerException instead of yielding an entry.
         */
        override fun createFromParcel(parcel: Parcel): SimpleWordTable {
            return SimpleWordTable(
                word = parcel.readString()!!,
                score = parcel.readInt(),
                pronounce = parcel.readString()!!,
                en = parcel.readString()!!,
                hi = parcel.readString()!!,
                id = parcel.readString()!!,
                vi = parcel.readString()!!,
                es = parcel.readString()!!,
                fr = parcel.readString()!!,
                ru = parcel.readString()!!,
                ko = parcel.readString()!!,
                pos = parcel.readString()!!,
                definition = parcel.readString()!!,
            )
        }

        /**
         * Returns an all-null array of the requested size, which the framework fills when it
         * unparcels arrays of entries.
         */
        override fun newArray(size: Int): Array<SimpleWordTable?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleWordTable> = SimpleWordCreator()
    }
}

/*
 * Holds a derivation string and a word, and lets them pass through an Android Parcel.
 * writeToParcel and createFromParcel handle the two fields in the same order.
 */
package com.jalnelia.mangolingo.db

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Derivation(
    val derivation: String,
    val word: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(derivation)
        parcel.writeString(word)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Derivation> {
        override fun createFromParcel(parcel: Parcel): Derivation {
            // Reads back in write order, derivation then word. The !! throws if either string
            // comes back null.
            return Derivation(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Derivation?> {
            return arrayOfNulls(size)
        }
    }
}

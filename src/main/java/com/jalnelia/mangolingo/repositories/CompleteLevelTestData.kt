/*
 * Carries one flag, serialized by Gson under "add_study_board", so it can travel as JSON text, by
 * Java serialization or in a Parcel. In a Parcel the flag is written as a single int and CREATOR
 * reads that int back.
 */
package com.jalnelia.mangolingo.repositories

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.jalnelia.mangolingo.data.gson

import java.io.Serializable

@Keep
data class CompleteLevelTestData(
    @SerializedName("add_study_board")
    val addWelbeVel: Boolean = true
) : Serializable, Parcelable {
    override fun toString(): String {
        return gson.toJson(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is stored as 1 or 0 because it is the only value in the Parcel.
        parcel.writeInt(if (addWelbeVel) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CompleteLevelTestData> {
        override fun createFromParcel(parcel: Parcel): CompleteLevelTestData {
            // Any nonzero int is read back as true.
            return CompleteLevelTestData(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<CompleteLevelTestData?> {
            return arrayOfNulls(size)
        }
    }
}

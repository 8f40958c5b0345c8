/*
 * Holds a pattern's dialog lines, a highlight number and the matching audio file URLs, filled by
 * Gson and passed on as a Parcelable or Serializable. clone builds new lists with toMutableList,
 * so changing a list in the copy leaves the original alone. The parcel methods write and read in
 * one fixed order: dialogs, highlight, audio URLs.
 */
package com.jalnelia.mangolingo.data.entity.lesson

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PatternDialogs(
    @SerializedName("dialogs") @Expose val dialogs: List<String>? = null,
    @SerializedName("highlight") @Expose val highlight: Int,
    @SerializedName("audio_files") @Expose val dialogAudioFileUrls: List<String>? = null,
) : Parcelable, Serializable, Cloneable {

    public override fun clone(): PatternDialogs {
        return PatternDialogs(
            dialogs?.toMutableList(),
            highlight,
            dialogAudioFileUrls?.toMutableList()
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeStringList writes a null list as a marker that createStringArrayList turns back
        // into null, so a missing list stays null after the round trip.
        parcel.writeStringList(dialogs)
        parcel.writeInt(highlight)
        parcel.writeStringList(dialogAudioFileUrls)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PatternDialogs> {
        override fun createFromParcel(parcel: Parcel): PatternDialogs {
            return PatternDialogs(
                parcel.createStringArrayList(),
                parcel.readInt(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<PatternDialogs?> {
            return arrayOfNulls(size)
        }
    }
}

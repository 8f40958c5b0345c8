/*
 * Carries one ad record, its id, AdType, ad data string and available_until string, as parsed from
 * JSON, and can pass between Android components as Serializable or Parcelable; only id has a
 * default, 0.
 */
package com.jalnelia.mangolingo.data.table.ad

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ads.AdType

@Keep
class AdTimestampTable(
    @Expose
    @SerializedName("id")
    val id: Int = 0,

    @Expose
    @SerializedName("type")
    val type: AdType,

    @Expose
    @SerializedName("ad_data")
    val adData: String,

    @Expose
    @SerializedName("available_until")
    val availableUntil: String
) : Serializable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        // The enum goes out as its constant name and comes back through AdType.valueOf, which
        // throws if no constant has that name.
        out.writeString(type.name)
        out.writeString(adData)
        out.writeString(availableUntil)
    }

    companion object CREATOR : Parcelable.Creator<AdTimestampTable> {
        override fun createFromParcel(parcel: Parcel): AdTimestampTable {
            // Reads in write order: id, type, adData, availableUntil.
            return AdTimestampTable(
                parcel.readInt(),
                AdType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AdTimestampTable?> {
            return arrayOfNulls(size)
        }
    }
}

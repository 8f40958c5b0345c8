/*
 * Holds one server-supplied setting: a key with an int value and a string value, mapped by Gson
 * from key, val_int and val_str. writeToParcel writes key, valInt, valStr, and the Parcel
 * constructor reads them back in that order.
 */
package com.jalnelia.mangolingo.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ServerInfoResponse(
    @Expose
    @SerializedName("key")
    val key: String? = null,
    @Expose
    @SerializedName("val_int")
    val valInt: Int = 0,
    @Expose
    @SerializedName("val_str")
    val valStr: String? = null
) : Serializable, Parcelable {
    /**
     * Both strings are nullable, so a null key or valStr written by writeToParcel comes back as
     * null with no exception.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must keep the same order as the Parcel constructor's reads: key, then valInt, then valStr.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeInt(valInt)
        parcel.writeString(valStr)
    }

    companion object CREATOR: Parcelable.Creator<ServerInfoResponse> {
        override fun createFromParcel(parcel: Parcel): ServerInfoResponse {
            return ServerInfoResponse(parcel)
        }

        override fun newArray(size: Int): Array<ServerInfoResponse?> {
            return arrayOfNulls(size)
        }
    }
}

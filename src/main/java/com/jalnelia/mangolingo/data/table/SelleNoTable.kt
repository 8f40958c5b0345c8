/*
 * Holds a string payload stamped with a millisecond time, which Gson maps under type, timestamp_ms
 * and data, with id left out. The parcel layout is id, a presence flag for type, the enum name if
 * present, then timeStampMs and data. SelleNoCreator reads these back in the same order.
 */
package com.jalnelia.mangolingo.data.table

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.db.SelleNoType
import java.io.Serializable

@Keep
data class SelleNoTable(
    val id: Int = 0,
    @Expose
    @SerializedName("type")
    val type: SelleNoType? = null,
    @Expose
    @SerializedName("timestamp_ms")
    var timeStampMs: Long = 0,
    @Expose
    @SerializedName("data")
    var data: String? = null,
) : Serializable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        // A 0/1 marker comes before the enum so a null type can be told apart; the name string is
        // written only when the marker is 1.
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(type.name)
        }
        out.writeLong(timeStampMs)
        out.writeString(data)
    }

    class SelleNoCreator : Parcelable.Creator<SelleNoTable> {
        override fun createFromParcel(parcel: Parcel): SelleNoTable {
            // Kotlin evaluates the arguments left to right, which matches the write order. valueOf
            // throws if the stored name is not a SelleNoType constant.
            return SelleNoTable(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else SelleNoType.valueOf(parcel.readString()!!),
                parcel.readLong(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<SelleNoTable?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SelleNoTable> = SelleNoCreator()
    }
}

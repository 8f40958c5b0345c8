/*
 * Describes one ad entry, made of an AdType, a payload string and an expiry string. It is loaded
 * from JSON and passed between components as a Parcelable. Because only type and payload decide
 * identity, an entry whose expiry changed still matches its earlier form in a set or map.
 */
package com.jalnelia.mangolingo.data.entity.ad

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose
import ads.AdType
import java.io.Serializable

@Keep
class AdTimestamp(
    @SerializedName("id")
    @Expose
    val id: Int = 0,

    @SerializedName("type")
    @Expose
    val type: AdType,

    @SerializedName("ad_data")
    @Expose
    val adData: String,

    @SerializedName("available_until")
    @Expose
    val availableUntil: String,
) : Serializable, Parcelable, Cloneable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        // The enum travels as its constant name and is read back with AdType.valueOf, so a name
        // that is not an AdType constant makes reading throw IllegalArgumentException.
        out.writeString(type.name)
        out.writeString(adData)
        out.writeString(availableUntil)
    }

    // Two timestamps are equal when ad type and payload match; id and expiry are ignored.
    override fun equals(other: Any?): Boolean {
        if (other !is AdTimestamp) return false
        return this.type == other.type && this.adData == other.adData
    }

    /**
     * Uses the same two fields as equals, so equal timestamps always produce equal hash codes.
     */
    override fun hashCode(): Int {
        return 31 * type.hashCode() + adData.hashCode()
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    class AdTimestampCreator : Parcelable.Creator<AdTimestamp> {
        override fun createFromParcel(parcel: Parcel): AdTimestamp {
            // Reads the id, the type name, the payload and the expiry, in the order writeToParcel
            // wrote them.
            return AdTimestamp(
                parcel.readInt(),
                AdType.valueOf(parcel.readString()),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<AdTimestamp?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdTimestamp> = AdTimestampCreator()
    }
}

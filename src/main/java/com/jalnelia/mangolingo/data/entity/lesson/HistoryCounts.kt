/*
 * Holds paging totals and per-medal counts mapped from JSON by Gson, and carries them between
 * Android components through a Parcel or Java serialization.
 */
package com.jalnelia.mangolingo.data.entity.lesson

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is a non-null Int, so the Parcel form is just seven ints with no null markers.
 */
@Keep
data class HistoryCounts(
    @SerializedName("total_count") @Expose val totalCount: Int,
    @SerializedName("total_page") @Expose val totalPage: Int,
    @SerializedName("page_size") @Expose val pageSize: Int,
    @SerializedName("medal_none") @Expose val medalNone: Int,
    @SerializedName("medal_bronze") @Expose val medalBronze: Int,
    @SerializedName("medal_silver") @Expose val medalSilver: Int,
    @SerializedName("medal_gold") @Expose val medalGold: Int
) : Serializable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in declaration order, and createFromParcel reads them back by position, so
     * changing the order on only one side silently swaps values; for example, totalPage would land
     * in totalCount.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(totalCount)
        parcel.writeInt(totalPage)
        parcel.writeInt(pageSize)
        parcel.writeInt(medalNone)
        parcel.writeInt(medalBronze)
        parcel.writeInt(medalSilver)
        parcel.writeInt(medalGold)
    }

    companion object CREATOR : Parcelable.Creator<HistoryCounts> {
        override fun createFromParcel(parcel: Parcel): HistoryCounts {
            // Constructor arguments are positional, so the seven reads fill totalCount through
            // medalGold in the order they were written.
            return HistoryCounts(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<HistoryCounts?> {
            return arrayOfNulls(size)
        }
    }
}

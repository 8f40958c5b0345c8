/*
 * Holds a placement test result that Gson fills from the JSON keys named in each SerializedName,
 * and lets it be passed between Android components as a Parcelable or Java Serializable.
 * writeToParcel writes the eight fields in declaration order, and CREATOR.createFromParcel
 * rebuilds the object through the Parcel constructor, which reads them back in that same order.
 * Because of this, any field added, removed or reordered must change in both places together.
 */
package com.jalnelia.mangolingo.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PlacementReportInfoResponse(
    @Expose
    @SerializedName("vgsl")
    val vgsl: String,
    @Expose
    @SerializedName("level")
    val level: Int,
    @Expose
    @SerializedName("level_comment")
    val levelComment: List<String>,
    @Expose
    @SerializedName("point_v")
    val pointV: Int,
    @Expose
    @SerializedName("point_g")
    val pointG: Int,
    @Expose
    @SerializedName("point_s")
    val pointS: Int,
    @Expose
    @SerializedName("point_l")
    val pointL: Int,
    @Expose
    @SerializedName("comment")
    val comment: String
) : Serializable, Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly, since a Parcel is read sequentially. If the
     * parcel holds a null string or list, the !! throws NullPointerException, so vgsl,
     * levelComment and comment must have been written non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.createStringArrayList()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vgsl)
        parcel.writeInt(level)
        parcel.writeStringList(levelComment)
        parcel.writeInt(pointV)
        parcel.writeInt(pointG)
        parcel.writeInt(pointS)
        parcel.writeInt(pointL)
        parcel.writeString(comment)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Android framework finds the creator through a static field named CREATOR, which naming
     * the companion object CREATOR provides.
     */
    companion object CREATOR: Parcelable.Creator<PlacementReportInfoResponse> {
        override fun createFromParcel(parcel: Parcel): PlacementReportInfoResponse {
            return PlacementReportInfoResponse(parcel)
        }

        override fun newArray(size: Int): Array<PlacementReportInfoResponse?> {
            return arrayOfNulls(size)
        }
    }
}

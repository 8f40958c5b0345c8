/*
 * Describes one alarm record whose fields gson maps to snake_case keys, with every field marked
 * for exposure. It is passed between Android components through a hand-written Parcelable writer
 * and creator that must agree on field order. Each nullable enum travels as a presence flag
 * followed by its name. The class also implements Serializable, and its own equals, hashCode and
 * toString cover all nine fields, just as a data class would.
 */
package com.jalnelia.mangolingo.data.table

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.jalnelia.mangolingo.db.AlarmState
import com.jalnelia.mangolingo.db.AlarmType
import com.jalnelia.mangolingo.db.SelleNoType

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class AlarmTable(
    @Expose
    @SerializedName("id")
    val id: Int = 0,
    @Expose
    @SerializedName("type")
    val type: AlarmType?,
    @Expose
    @SerializedName("inserted_at")
    var insertedAt: String?,
    @Expose
    @SerializedName("title")
    var title: String? = "",
    @Expose
    @SerializedName("body")
    var body: String? = "",
    @Expose
    @SerializedName("data")
    var data: String? = "",
    @Expose
    @SerializedName("state")
    var state: AlarmState? = AlarmState.UNREAD,
    @Expose
    @SerializedName("title_highlight")
    var titleHighlight: String? = null,
    @Expose
    @SerializedName("push_condition_type")
    val selleNoType: SelleNoType? = null
) : Parcelable, Serializable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlarmTable> = object : Parcelable.Creator<AlarmTable> {
            // Reads fields in writeToParcel order; for each enum, a 0 flag means null and nothing
            // more is read, while a 1 is followed by the name. A name missing from the current
            // enum makes valueOf throw IllegalArgumentException.
            override fun createFromParcel(parcel: Parcel): AlarmTable {
                return AlarmTable(
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else AlarmType.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else AlarmState.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else SelleNoType.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<AlarmTable?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun toString(): String {
        return "AlarmTable(" +
                "id=$id" +
                ", type=$type" +
                ", insertedAt=$insertedAt" +
                ", title=$title" +
                ", body=$body" +
                ", data=$data" +
                ", state=$state" +
                ", titleHighlight=$titleHighlight" +
                ", selleNoType=$selleNoType" +
                ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlarmTable) return false

        if (id != other.id) return false
        if (type != other.type) return false
        if (insertedAt != other.insertedAt) return false
        if (title != other.title) return false
        if (body != other.body) return false
        if (data != other.data) return false
        if (state != other.state) return false
        if (titleHighlight != other.titleHighlight) return false
        if (selleNoType != other.selleNoType) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier scheme with 0 for nulls, so it agrees with equals. For example,
     * id 2 with all other fields null gives 2 times 31 to the eighth power, which wraps in Int
     * arithmetic.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (insertedAt?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (titleHighlight?.hashCode() ?: 0)
        result = 31 * result + (selleNoType?.hashCode() ?: 0)
        return result
    }

    /**
     * The order here must match createFromParcel exactly; a null enum writes only its 0 flag, so
     * the next string read belongs to the following field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(type.name)
        }
        out.writeString(insertedAt)
        out.writeString(title)
        out.writeString(body)
        out.writeString(data)
        if (state == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // state is a var, so the compiler cannot smart-cast it after the null check and needs
            // the assertion; type and selleNoType are vals and need none.
            out.writeString(state!!.name)
        }
        out.writeString(titleHighlight)
        if (selleNoType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(selleNoType.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

}

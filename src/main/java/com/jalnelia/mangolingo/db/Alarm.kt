/*
 * A data model for one in-app notification, read from and written to JSON through the Gson
 * @SerializedName keys and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must stay in step. Each nullable enum is written as an int flag (0 for
 * null, 1 for present) followed by the constant's name. Strings are written in declared order.
 * equals and hashCode cover the same nine properties, so alarms that compare equal also hash
 * alike.
 */
package com.jalnelia.mangolingo.db

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

//알림용 데이터 모델 클래스
@Keep
data class Alarm(
    @Expose
    @SerializedName("id")
    val id: Int = 0, //알림 식별용 ID
    @Expose
    @SerializedName("type")
    val type: AlarmType?,           //알림 종류
    @Expose
    @SerializedName("inserted_at")
    var insertedAt: String?,        //알림 추가될 때 날짜
    @Expose
    @SerializedName("title")
    var title: String? = "",        //알림 title
    @Expose
    @SerializedName("body")
    var body: String? = "",         //알림 body
    @Expose
    @SerializedName("data")
    var data: String? = "",
    @Expose
    @SerializedName("state")
    var state: AlarmState? = AlarmState.UNREAD,               //알림 내부 State(읽음/안읽음/삭제)
    @Expose
    @SerializedName("title_highlight")
    var titleHighlight: String? = null,         //알림 강조 표시 단어
    @Expose
    @SerializedName("push_condition_type")
    val selleNoType : SelleNoType? = null //TYPE_CONDITIONAL_PUSH 의 조건 알림 타입
) : Parcelable, Serializable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all nine properties one by one with ==, so two null values count as a match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Alarm) return false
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
     * Folds the same properties that equals checks into one hash using the multiplier 31, counting
     * null as 0.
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
     * The write order here defines the parcel layout that createFromParcel reads back, so adding
     * or reordering a field means changing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // A nullable enum gets a presence flag. 0 means null and nothing follows it; 1 means the
        // constant's name string comes next.
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writes the enum's name (for example "TYPE_REMINDER_APP"), not its value field,
            // because the reader rebuilds it with valueOf.
            parcel.writeString(type.name)
        }
        parcel.writeString(insertedAt)
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeString(data)
        // Copied into a local because state is a var, so the smart cast to non-null only works on
        // this local in the else branch.
        val state = this.state
        if (state == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(state.name)
        }
        parcel.writeString(titleHighlight)
        if (selleNoType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(selleNoType.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Alarm> = object : Parcelable.Creator<Alarm> {
            override fun createFromParcel(parcel: Parcel): Alarm {
                val id = parcel.readInt()
                // A flag of 0 gives null. Otherwise the next string must be an exact AlarmType
                // constant name, or valueOf throws IllegalArgumentException.
                val type = if (parcel.readInt() == 0) {
                    null
                } else {
                    AlarmType.valueOf(parcel.readString()!!)
                }

                val insertedAt = parcel.readString()
                val title = parcel.readString()
                val body = parcel.readString()
                val data = parcel.readString()
                val state = if (parcel.readInt() == 0) {
                    null
                } else {
                    AlarmState.valueOf(parcel.readString()!!)
                }
                val titleHighlight = parcel.readString()
                val selleNoType = if (parcel.readInt() == 0) {
                    null
                } else {
                    SelleNoType.valueOf(parcel.readString()!!)
                }

                // The positional arguments must match the constructor order: id, type, insertedAt,
                // title, body, data, state, titleHighlight, selleNoType.
                return Alarm(
                    id,
                    type,
                    insertedAt,
                    title,
                    body,
                    data,
                    state,
                    titleHighlight,
                    selleNoType
                )
            }

            // Returns an array of nulls of the requested size for the platform to fill.
            override fun newArray(size: Int): Array<Alarm?> {
                return arrayOfNulls(size)
            }
        }
    }
}

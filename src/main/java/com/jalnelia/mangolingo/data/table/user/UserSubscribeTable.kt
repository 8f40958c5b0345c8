/*
 * Holds one user's subscription record, mapped to JSON keys through Gson annotations and passed
 * between Android components as a Parcelable. state() works out a status from the current clock,
 * the end timestamp, the payment state and the auto-renew flag. Both user-property string methods
 * build on that result, so their output can change over time while the fields stay the same.
 * writeToParcel and ParcelCreator must read and write the fields in the same order.
 */
package com.jalnelia.mangolingo.data.table.user

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.db.SUBSCRIBE_STATE
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Calendar
import java.util.Date

@Keep
data class UserSubscribeTable (
    @Expose
    @SerializedName(value = "user_id")
    val userId: String,

    @Expose
    @SerializedName(value = "type")
    val type: String? = null,

    @Expose
    @SerializedName(value = "product_id")
    val productId: String? = null,      // 상품 id

    @Expose
    @SerializedName(value = "end_timestamp_ms")
    val endTimeStampMs: Long = 0L,      // 만료 or 갱신시간

    @Expose
    @SerializedName(value = "payment_state")
    val paymentState: Int = 0,              // 결제상태 (1: 결제완료)

    @Expose
    @SerializedName(value = "auto_renewing")
    val autoRenewing: Boolean = false
) : Serializable, Parcelable {
    companion object {
        const val ON = "on"
        const val OFF = "off"
        const val NON_SUBSCRIBER = "non_subscriber"

        @JvmField
        val CREATOR: Parcelable.Creator<UserSubscribeTable> = ParcelCreator()

    }


    /**
     * Returns NON_SUBSCRIBER when productId is null or empty; otherwise the product id joined to
     * ON or OFF by whether the current state counts as entitled.
     */
    fun getUserPropertySimpleString(): String {
        if (this.productId.isNullOrEmpty()) return NON_SUBSCRIBER
        val onoff = if (state().isEntitled()) ON else OFF
        return "${this.productId}_$onoff"
    }


    /**
     * Uses the full state name in lower case instead of on or off; for example, product "p1" in
     * the ACTIVE state gives "p1_active".
     */
    fun getUserPropertyString(): String {
        if (this.productId.isNullOrEmpty()) return NON_SUBSCRIBER

        return "${this.productId}_${state().name.lowercase()}"
    }


    /**
     * Expiry (now after endTimeStampMs) is checked first, then paymentState == 1, then
     * autoRenewing, giving one of six states. For example, a future end time that is paid but not
     * auto-renewing gives CANCELLED. A default endTimeStampMs of 0 is always in the past, so a
     * default record counts as expired.
     */
    fun state(): SUBSCRIBE_STATE {
        val currentDate = Calendar.getInstance().time

        val expiredDate = Date(this.endTimeStampMs)

        val isExpired = currentDate.after(expiredDate)

        val payVerified = this.paymentState == 1

        return if (isExpired) {
            if (payVerified) {
                if (this.autoRenewing) SUBSCRIBE_STATE.PAUSED else SUBSCRIBE_STATE.EXPIRED
            } else {
                SUBSCRIBE_STATE.ON_HOLD
            }
        } else {
            if (payVerified) {
                if (this.autoRenewing) SUBSCRIBE_STATE.ACTIVE else SUBSCRIBE_STATE.CANCELLED
            } else {
                SUBSCRIBE_STATE.IN_GRACE_PERIOD
            }
        }
    }

    override fun toString(): String {
        return gson.toJson(this)
    }

    override fun describeContents(): Int = 0

    /**
     * The Boolean is written as an Int, 1 or 0, because the read side turns any non-zero value
     * back into true.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(userId)
        out.writeString(type)
        out.writeString(productId)
        out.writeLong(endTimeStampMs)
        out.writeInt(paymentState)
        out.writeInt(if (autoRenewing) 1 else 0)
    }

    class ParcelCreator : Parcelable.Creator<UserSubscribeTable> {
        /**
         * The first string is read with !!, so a parcel whose userId was written as null throws
         * here.
         */
        override fun createFromParcel(parcel: Parcel): UserSubscribeTable =
            UserSubscribeTable(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<UserSubscribeTable?> = arrayOfNulls(size)
    }
}

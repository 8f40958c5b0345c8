/*
 * Holds a user's subscription record and works out its state from the device clock, the end
 * timestamp, the payment state and the auto-renew flag. state() feeds both property-string
 * builders. One builder tags the product id with on/off, and the other tags it with the lowercased
 * state name. Parcel writing and reading share one field order, and the boolean is carried as an
 * int.
 */
package com.jalnelia.mangolingo.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.db.SUBSCRIBE_STATE
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import java.util.Locale

@Keep
data class UserSubscribeResponse(
    @Expose
    @SerializedName(value = "user_id")
    val userId: String,
    @Expose
    @SerializedName(value = "type")
    val type: String? = null,
    @Expose
    @SerializedName(value = "product_id")
    val productId: String? = null,
    @Expose
    @SerializedName(value = "end_timestamp_ms")
    val endTimeStampMs: Long = 0,
    @Expose
    @SerializedName(value = "payment_state")
    val paymentState: Int = 0,
    @Expose
    @SerializedName(value = "auto_renewing")
    val autoRenewing: Boolean = false
) : Serializable, Parcelable {
    /**
     * A null or empty product id gives NON_SUBSCRIBER. Otherwise the result is the product id plus
     * an entitlement flag, for example product "p1" in an entitled state gives "p1_on".
     */
    fun getUserPropertySimpleString(): String {
        if (productId.isNullOrEmpty()) {
            return NON_SUBSCRIBER
        }
        return "${productId}_${if (state().isEntitled()) ON else OFF}"
    }

    /**
     * Works like the simple string but appends the state name, so product "p1" in state ACTIVE
     * gives "p1_active".
     */
    fun getUserPropertyString(): String {
        if (productId.isNullOrEmpty()) {
            return NON_SUBSCRIBER
        }
        return "${productId}_${state().name.lowercase(Locale.US)}"
    }

    /**
     * Only paymentState 1 counts as paid. For example, a future end time with paymentState 1 and
     * autoRenewing false yields CANCELLED, and a past end time with paymentState 0 falls through
     * to ON_HOLD.
     */
    fun state(): SUBSCRIBE_STATE {
        val expiredCheck = Date(endTimeStampMs)
        // The comparison uses the current device time, so the same record can change state between
        // calls. The default end time of 0 always counts as expired.
        val isExpired = Calendar.getInstance().time.after(expiredCheck)
        val isPaid = 1 == paymentState
        return when {
            isExpired.not() && isPaid.not() -> SUBSCRIBE_STATE.IN_GRACE_PERIOD
            isExpired.not() && isPaid -> {
                if (autoRenewing) SUBSCRIBE_STATE.ACTIVE
                else SUBSCRIBE_STATE.CANCELLED
            }
            isExpired && isPaid -> {
                if (autoRenewing) SUBSCRIBE_STATE.PAUSED
                else SUBSCRIBE_STATE.EXPIRED
            }
            else -> {
                SUBSCRIBE_STATE.ON_HOLD
            }
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt() != 0
    )

    /**
     * toString returns JSON from the shared gson instance instead of the data-class text.
     */
    override fun toString(): String {
        return gson.toJson(this)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeString(type)
        out.writeString(productId)
        out.writeLong(endTimeStampMs)
        out.writeInt(paymentState)
        out.writeInt(if (autoRenewing) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserSubscribeResponse> = object : Parcelable.Creator<UserSubscribeResponse> {
            override fun createFromParcel(parcel: Parcel): UserSubscribeResponse {
                return UserSubscribeResponse(parcel)
            }

            override fun newArray(size: Int): Array<UserSubscribeResponse?> {
                return arrayOfNulls(size)
            }
        }

        const val ON = "on"
        const val OFF = "off"
        const val NON_SUBSCRIBER = "non_subscriber"
    }

}

/*
 * Holds one user's subscription record, with JSON keys set by its SerializedName annotations, and
 * turns it into two label strings by passing itself to resolveSubscribeState. Equality and hashing
 * cover all six fields, so two records match only when every field matches. toString writes the
 * record as JSON through the shared gson instance.
 */
package com.jalnelia.mangolingo.db

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.gson
import kotlinx.parcelize.Parcelize
import java.io.Serializable
import java.util.Locale

@Keep
@Parcelize
data class UserSubscribe(
    @Expose @SerializedName("user_id") val userId: String,
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("product_id") val productId: String? = null,
    @Expose @SerializedName("end_timestamp_ms") val endTimeStampMs: Long = 0L,
    @Expose @SerializedName("payment_state") val paymentState: Int = 0,
    @Expose @SerializedName("auto_renewing") val autoRenewing: Boolean = false
) : Serializable, Parcelable {

    /**
     * Joins productId and the lowercased state name: productId "p1" that resolves to ACTIVE gives
     * "p1_active", and a null or empty productId gives NON_SUBSCRIBER. Locale.US keeps the
     * lowercasing the same whatever the device locale is.
     */
    val userPropertyString: String
        get() = if (productId.isNullOrEmpty()) NON_SUBSCRIBER else "${productId}_" + this.resolveSubscribeState().name.lowercase(Locale.US)

    /**
     * Uses the same prefix but reduces the state to ON or OFF through isEntitled(), so "p1" gives
     * "p1_on" or "p1_off".
     */
    val userPropertySimpleString: String
        get() = if (productId.isNullOrEmpty()) NON_SUBSCRIBER else "${productId}_" + (if (this.resolveSubscribeState().isEntitled()) ON else OFF)

    /**
     * Uses the same six fields as equals, in the usual 31-multiplier form, so equal records always
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (productId?.hashCode() ?: 0)
        result = 31 * result + endTimeStampMs.hashCode()
        result = 31 * result + paymentState.hashCode()
        result = 31 * result + (if (autoRenewing) 1 else 0)
        return result
    }

    /**
     * Gson writes only backing fields, so the two computed property strings never appear in this
     * output.
     */
    override fun toString(): String {
        return gson.toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserSubscribe) return false

        if (userId != other.userId) return false
        if (type != other.type) return false
        if (productId != other.productId) return false
        if (endTimeStampMs != other.endTimeStampMs) return false
        if (paymentState != other.paymentState) return false
        if (autoRenewing != other.autoRenewing) return false

        return true
    }

    companion object {
        const val ON = "on"
        const val OFF = "off"
        const val NON_SUBSCRIBER = "non_subscriber"
    }
}

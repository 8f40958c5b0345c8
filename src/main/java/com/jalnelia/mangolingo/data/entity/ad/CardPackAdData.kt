/*
 * Carries a card-pack ad context made of a user id, a creation time string and a round number. It
 * is parsed from JSON and passed around as a Parcelable. equals and hashCode cover all three
 * values, and toString emits JSON through the shared gson instance instead of the data-class
 * format.
 */
package com.jalnelia.mangolingo.data.entity.ad

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.gson
import java.io.Serializable

@Keep
data class CardPackAdData(
    @SerializedName("user_id")
    @Expose
    val userId: String,
    @SerializedName("created_at")
    @Expose
    val createdAt: String,
    @SerializedName("round")
    @Expose
    val round: Int,
) : Serializable, Parcelable {
    /**
     * An Int's hashCode is its own value: if the two strings give a running result r, then round 3
     * makes the final value 31 * r + 3.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + round.hashCode()
        return result

    }

    /**
     * Overrides the data-class toString, so string templates and logs show the JSON form of the
     * fields.
     */
    override fun toString(): String {
        return gson.toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardPackAdData) return false
        if (userId != other.userId) return false
        if (createdAt != other.createdAt) return false
        if (round != other.round) return false
        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order userId, createdAt, round must match the three reads in CardPackAdDataCreator.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeString(createdAt)
        out.writeInt(round)
    }

    class CardPackAdDataCreator : Parcelable.Creator<CardPackAdData> {
        override fun createFromParcel(parcel: Parcel): CardPackAdData {
            // Kotlin evaluates the arguments left to right, which lines the reads up with the
            // write order.
            return CardPackAdData(parcel.readString(), parcel.readString(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<CardPackAdData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardPackAdData> = CardPackAdDataCreator()
    }
}

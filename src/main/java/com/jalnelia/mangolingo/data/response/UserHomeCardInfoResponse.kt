/*
 * Pairs a refreshed flag with the UserHomeCard that Gson parses from the response. When parceled,
 * the flag is written as an int and the card is written directly after it. On reading, the int
 * comes back first and the card is rebuilt by calling UserHomeCard.CREATOR on the same parcel.
 */
package com.jalnelia.mangolingo.data.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.jalnelia.mangolingo.data.entity.user_home_card.UserHomeCard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class UserHomeCardInfoResponse(
    @Expose @SerializedName("refreshed")
    val refreshed: Boolean,

    @Expose @SerializedName("user_home_card")
    val userHomeCard: UserHomeCard
) : Serializable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Parcel has no plain boolean writer, so compareTo(false) turns true into 1 and false into
        // 0, which createFromParcel maps back with != 0.
        out.writeInt(refreshed.compareTo(false))
        // The card's fields are written inline with no class marker, so the reader must call
        // UserHomeCard.CREATOR directly at this exact position.
        userHomeCard.writeToParcel(out, flags)
    }

    class UserHomeCardInfoResponseParcelCreator :
        Parcelable.Creator<UserHomeCardInfoResponse> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            UserHomeCardInfoResponse(
                readInt() != 0,
                UserHomeCard.CREATOR.createFromParcel(this)
            )
        }

        override fun newArray(size: Int): Array<UserHomeCardInfoResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserHomeCardInfoResponse> =
            UserHomeCardInfoResponseParcelCreator()
    }
}

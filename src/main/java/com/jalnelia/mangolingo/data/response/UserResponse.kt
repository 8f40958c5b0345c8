/*
 * Holds the account identity read from JSON, with id, nickname and session token required and
 * email and real name optional. The object can travel as Serializable or as Parcelable. The parcel
 * form writes the five strings in a fixed order, and the Parcel constructor reads them back in
 * that same order, so any change must touch both sides.
 */
package com.jalnelia.mangolingo.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class UserResponse(
    @Expose
    @SerializedName(value="id")
    var id: String,
    @Expose
    @SerializedName(value="nickname")
    var nickname: String,
    @Expose
    @SerializedName(value="session_token")
    var sessionToken: String,
    @Expose
    @SerializedName(value="email")
    var email: String? = null,
    @Expose
    @SerializedName(value="real_name")
    var realName: String? = null,
    ) : Serializable,Parcelable {
    /**
     * The non-null assertions on the first three reads throw if the parcel carried null there,
     * matching the non-null properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(nickname)
        out.writeString(sessionToken)
        out.writeString(email)
        out.writeString(realName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<UserResponse> {
        override fun createFromParcel(parcel: Parcel): UserResponse {
            return UserResponse(parcel)
        }

        override fun newArray(size: Int): Array<UserResponse?> {
            return arrayOfNulls(size)
        }
    }

}

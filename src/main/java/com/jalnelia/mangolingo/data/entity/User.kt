/*
 * Holds the signed-in account's id, nickname and session token from the JSON, plus an optional
 * email and real name.
 */
package com.jalnelia.mangolingo.data.entity

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class User(
    @Expose
    @SerializedName("id")
    var id: String,
    @Expose
    @SerializedName("nickname")
    var nickname: String,
    @Expose
    @SerializedName("session_token")
    var sessionToken: String,
    @Expose
    @SerializedName("email")
    var email: String? = null,
    @Expose
    @SerializedName("real_name")
    var realName: String? = null
) : java.io.Serializable {
    /**
     * Mixes all five fields with a 31 multiplier and treats a null email or realName as 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + nickname.hashCode()
        result = 31 * result + sessionToken.hashCode()
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (realName?.hashCode() ?: 0)
        return result
    }

    /**
     * Includes sessionToken, so the same account with a refreshed token compares unequal to its
     * older copy. Null email or realName values match each other.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is User) return false

        if (id != other.id) return false
        if (nickname != other.nickname) return false
        if (sessionToken != other.sessionToken) return false
        if (email != other.email) return false
        if (realName != other.realName) return false

        return true
    }
}

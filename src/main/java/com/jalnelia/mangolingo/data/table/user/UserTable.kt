/*
 * Holds a user's id, nickname and session token, plus an optional email and real name, mapped to
 * JSON keys through Gson annotations.
 */
package com.jalnelia.mangolingo.data.table.user

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is a var, so a shared instance can be changed in place.
 */
@Keep
data class UserTable(
    @Expose
    @SerializedName(value = "id")
    var id: String,
    @Expose
    @SerializedName(value = "nickname")
    var nickname: String,
    @Expose
    @SerializedName(value = "session_token")
    var sessionToken: String,
    @Expose
    @SerializedName(value = "email")
    var email: String? = null,
    @Expose
    @SerializedName(value = "real_name")
    var realName: String? = null
) : Serializable {
}

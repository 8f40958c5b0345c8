/*
 * Carries a user's id, nickname, session token and optional email from JSON; all fields are var,
 * so holders can change them in place.
 */
package com.jalnelia.mangolingo.db

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class User(
    @SerializedName("id")
    var id: String,
    @SerializedName("nickname")
    var nickname: String,
    @SerializedName("session_token")
    var sessionToken: String,
    @SerializedName("email")
    var email: String? = null,
) : Serializable

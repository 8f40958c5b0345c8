/*
 * Carries the id and email passed to updateEmail; Gson maps both fields to keys of the same name.
 */
package com.jalnelia.mangolingo.db

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class UserEmail(
    @Expose
    @SerializedName("id")
    var id: String,
    @Expose
    @SerializedName("email")
    var email: String,
)

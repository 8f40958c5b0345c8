/*
 * Holds a message, url and state mapped from JSON by Gson names; each is optional and state starts
 * as "off".
 */
package com.jalnelia.mangolingo.prefs

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep data class RemoteConfigVocInfo(
    @SerializedName("message") val message: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("state") val state: String? = "off"
) : Serializable

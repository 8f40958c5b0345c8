/*
 * Holds a message, a url and an on/off state string parsed by Gson. State falls back to "off" when
 * that key is absent.
 */
package com.jalnelia.mangolingo.data.entity.remote_config

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class RemoteConfigVocInfo(
    @Expose
    @SerializedName("message")
    val message: String? = null,

    @Expose
    @SerializedName("url")
    val url: String? = null,

    @Expose
    @SerializedName("state")
    val state: String? = "off"
) : Serializable

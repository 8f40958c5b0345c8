package com.jalnelia.mangolingo.data.entity.remote_config

import androidx.annotation.Keep
import hd.a_2
import hd.c_2
import java.io.Serializable

/**
 * A missing state reads as "off", while message and url stay null.
 */
@Keep
data class RemoteConfigVocInfo(
    @a_2
    @c_2("message")
    val message: String? = null,

    @a_2
    @c_2("url")
    val url: String? = null,

    @a_2
    @c_2("state")
    val state: String? = "off"
) : Serializable

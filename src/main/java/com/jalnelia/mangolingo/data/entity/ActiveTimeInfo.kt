package com.jalnelia.mangolingo.data.entity

import androidx.annotation.Keep
import hd.a_2
import hd.c_2
import java.io.Serializable

/**
 * Every field has a default, so a no-argument constructor exists; sent is the only mutable field.
 */
@Keep
data class ActiveTimeInfo (
    @a_2
    @c_2("date")
    val date: String = "",
    @a_2
    @c_2("day_of_week")
    val dayOfWeek: Int = 0,
    @a_2
    @c_2("seconds")
    val seconds: Int = 0,
    @a_2
    @c_2("sent")
    var sent: Boolean = false,
    @a_2
    @c_2("milliseconds")
    val milliseconds: Int = 0
): Serializable

package com.jalnelia.mangolingo.data.entity

import androidx.annotation.Keep
import hd.a_2
import hd.c_2
import java.io.Serializable

/**
 * When not supplied, type defaults to null and bookmarkId to 0.
 */
@Keep
data class DeleteBookmarkItem (
    @a_2
    @c_2("type")
    val type: String? = null,
    @a_2
    @c_2("bookmark_id")
    val bookmarkId: Int = 0
): Serializable

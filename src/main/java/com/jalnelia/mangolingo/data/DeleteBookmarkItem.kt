/*
 * Identifies one bookmark to delete by its type string and id, under the Gson keys "type" and
 * "bookmark_id".
 */
package com.jalnelia.mangolingo.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class DeleteBookmarkItem(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("bookmark_id")
    val bookmarkId: Int = 0
) : Serializable

/*
 * Names one bookmark to delete by its type string and bookmark_id; an unset id stays 0 and an
 * unset type stays null.
 */
package com.jalnelia.mangolingo.data.entity

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class DeleteBookmarkItem (
    @Expose
    @SerializedName("type")
    val type: String? = null,
    @Expose
    @SerializedName("bookmark_id")
    val bookmarkId: Int = 0
): Serializable

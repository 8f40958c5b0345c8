/*
 * Holds a bookmark count that is serialized under the JSON key bookmark_count, together with a
 * threshold constant of 5.
 */
package com.jalnelia.mangolingo.repositories

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.gson
import java.io.Serializable

@Keep
data class Add5BookmarkData(
    @SerializedName("bookmark_count")
    var bookmarkCount: Int = 0
) : Serializable {
    /**
     * Renders the object as JSON through the shared gson instance.
     */
    override fun toString(): String {
        return gson.toJson(this)
    }

    companion object {
        const val ACHIEVE_POINT = 5
    }
}

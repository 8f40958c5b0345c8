/*
 * Holds the reply to a bookmark deletion: the bookmark's type string and its id, which defaults to
 * 0 when not supplied.
 */
package com.jalnelia.mangolingo.data.response

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Keep
@Parcelize
data class DeleteBookmarkItemResponse(
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("bookmark_id") val bookmarkId: Int = 0
) : Serializable, Parcelable

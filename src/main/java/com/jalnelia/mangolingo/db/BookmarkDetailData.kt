/*
 * Pairs a bookmark id with detail text for updateDetails.
 */
package com.jalnelia.mangolingo.db

import androidx.annotation.Keep

@Keep
data class BookmarkDetailData(
    val bookmarkId: Int = 0,
    var dataDetail: String = "",
)

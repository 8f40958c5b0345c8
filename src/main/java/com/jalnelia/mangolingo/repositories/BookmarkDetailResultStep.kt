/*
 * Fetches bookmark detail from BookmarkApi, taking the bookmark type from the bookmark held in the
 * Ref.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.db.Bookmark
import com.jalnelia.mangolingo.db.User
import com.jalnelia.mangolingo.rest.BookmarkApi
import kotlin.jvm.internal.Ref

internal suspend fun bookmarkDetailResult(user: User, idx: Int, bookmarkRef: Ref.ObjectRef<Bookmark>, community: String): BookmarkDetailResult {
    // bookmarkRef.element must be set before this call.
    return BookmarkApi.getBookmarkDetail(user, idx, bookmarkRef.element.type, community)
}

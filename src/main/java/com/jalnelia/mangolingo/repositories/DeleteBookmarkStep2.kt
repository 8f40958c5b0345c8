/*
 * Deletes the bookmark named by the item's bookmarkId from the local database through the DAO,
 * along with the user bookmark info.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.data.DeleteBookmarkItem
import com.jalnelia.mangolingo.db.UserBookmarkInfo
import kotlin.jvm.internal.Ref
import com.jalnelia.mangolingo.db.toSingletonList

internal suspend fun deleteBookmarkStep2(repo: BookmarkRepository, deleteBookmarkItemRef: Ref.ObjectRef<DeleteBookmarkItem>, userBookmarkInfoRef: Ref.ObjectRef<UserBookmarkInfo>) {
    // Both Refs must be filled before this runs.
    repo.bookmarkDao.deleteBookmarks(deleteBookmarkItemRef.element.bookmarkId.toSingletonList(), userBookmarkInfoRef.element)
}

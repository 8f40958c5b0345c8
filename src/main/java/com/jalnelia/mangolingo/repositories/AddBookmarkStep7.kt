/*
 * Saves the delete list and the user bookmark info to the local database in one DAO call.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.db.BookmarkDao
import com.jalnelia.mangolingo.db.UserBookmarkInfo
import kotlin.jvm.internal.Ref
import java.util.ArrayList

internal suspend fun addBookmarkStep7(repo: BookmarkRepository, bookmarkDeleteListRef: Ref.ObjectRef<ArrayList<DeleteBookmark>>, userBookmarkInfoRef: Ref.ObjectRef<UserBookmarkInfo>) {
    // Both Refs are read only when this runs, so callers must fill their element fields first.
    repo.bookmarkDao.insertBookmarks(bookmarkDeleteListRef.element, userBookmarkInfoRef.element)
}

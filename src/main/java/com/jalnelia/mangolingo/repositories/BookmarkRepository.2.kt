/*
 * Runs every BookmarkDao call on the IO dispatcher. The bookmark check is exposed as LiveData for
 * observers, while the emptiness check and the inserts are suspend calls that the caller awaits.
 */
package com.jalnelia.mangolingo.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.jalnelia.mangolingo.data.BookmarkDetail
import com.jalnelia.mangolingo.data.BookmarkType
import com.jalnelia.mangolingo.db.BookmarkDao
import com.jalnelia.mangolingo.db.UserBookmarkInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BookmarkRepository(private val bookmarkDao: BookmarkDao) {
    //북마크가 되어있는지 bookmark모듈에서 찾아보는 함수
    //북마크가 되어있으면 true, 안되어있으면 false를 내보냄
    fun isBookmarked(itemId: Int?, type: BookmarkType): LiveData<Boolean> = liveData {
        // A null id emits false without querying the DAO, so observers still receive a value.
        if (itemId == null) emit(false)
        else emit(
            withContext(Dispatchers.IO) {
                // An item counts as bookmarked only when the DAO finds an id for this item and
                // type value.
                bookmarkDao.findBookmarkId(itemId, type.value)
            } != null)
    }

    suspend fun isEmpty() = withContext(Dispatchers.IO) {
        bookmarkDao.isEmpty()
    }

    suspend fun setBookmark(bookmarkDetail: BookmarkDetail) {
        withContext(Dispatchers.IO) {
            // The single converted row is wrapped in a list to reuse the DAO's batch insert.
            bookmarkDao.insertAll(listOf(bookmarkDetail.toBookmarkDetailData()))
        }
    }

    suspend fun setUserBookmark(userBookmarkInfo: UserBookmarkInfo) {
        withContext(Dispatchers.IO) {
            bookmarkDao.insertUserBookmark(userBookmarkInfo)
        }
    }
}

/*
 * Wraps bookmark storage: the abstract queries each do one operation, and the open helpers combine
 * them. setBookmarks collects the incoming ids and loads the stored rows through
 * findBookmarksByIdList. It copies any stored non-empty dataDetail onto the matching incoming
 * objects, passes the ids to removeNotIn, inserts the list, and then saves the user info if one is
 * given. Id lists are split into chunks of ten before they reach removeIds and
 * queryBookmarksByItemIds.
 */
package com.jalnelia.mangolingo.db

import androidx.lifecycle.LiveData
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.data.table.BookmarkTable
import com.jalnelia.mangolingo.data.table.user.UserBookmarkInfoTable

abstract class BookmarkDao {
    abstract suspend fun queryBookmarksByItemIds(questionIdList: List<Int>, questionType: String): List<BookmarkTable>?

    abstract suspend fun queryBookmarksByIdString(questionIdList: String): List<BookmarkTable>

    /**
     * Empty input gives null, not an empty list. Otherwise the ids go to queryBookmarksByItemIds
     * ten at a time, and null chunk results are skipped. With 23 ids, the start indexes 0, 10 and
     * 20 give slices of 10, 10 and 3.
     */
    open suspend fun findBookmarksByIds(questionIdList: List<Int>, questionType: String): List<BookmarkTable>? {
        if (questionIdList.isEmpty()) return null
        val res = mutableListOf<BookmarkTable>()
        val elementCount = questionIdList.size
        // Query the ids in chunks of 10
        (0..<elementCount).step(10).forEach { startIndex ->
            val sub = questionIdList.slice(startIndex.coerceAtMost(elementCount - 1)
                .rangeUntil((startIndex + 10).coerceAtMost(elementCount))
            )

            queryBookmarksByItemIds(sub, questionType)?.let { res.addAll(it) }
        }
        return res.toList()
    }

    /**
     * Returns null for an empty list. Otherwise ids such as 4, 7 and 9 are joined into the one
     * string 4,7,9 for queryBookmarksByIdString.
     */
    suspend fun findBookmarksByIdList(bookmarkList: List<Int>): List<BookmarkTable>? {
        if (bookmarkList.isEmpty()) return null
        val idListString = bookmarkList.joinToString(separator = ",")

        return queryBookmarksByIdString(idListString)
    }

    abstract suspend fun getBookmark(bookmarkId: Int, questionType: String): BookmarkTable?

    abstract suspend fun getBookmarkList(): List<BookmarkTable>

    abstract suspend fun getUserBookmarkInfo(): UserBookmarkInfoTable

    abstract suspend fun findBookmarkById(bookmarkId: Int): BookmarkTable?

    abstract suspend fun findBookmark(bookmarkId: Int, bookmarkData: String): BookmarkTable?

    abstract suspend fun findBookmarkByData(bookmarkData: String): BookmarkTable?

    abstract suspend fun queryBookmarksByData(bookmarkDataList: List<String>): List<BookmarkTable>

    abstract suspend fun insertBookmarks(bookmark: List<BookmarkTable>)

    abstract suspend fun updateUserBookmarkInfo(bookmarkInfo: UserBookmarkInfoTable)

    abstract suspend fun deleteByIds(idList: List<Int>)

    abstract suspend fun deleteAll()

    abstract suspend fun updateDetails(details: List<BookmarkDetailData>)

    abstract suspend fun removeIds(idList: List<Int>)

    /**
     * Returns at once on an empty list. Otherwise removeIds gets consecutive slices of at most ten
     * ids, so 12 ids make two calls, with 10 and then 2.
     */
    open suspend fun removeNotIn(idList: List<Int>) {
        if (idList.isEmpty()) return
        val elementCount = idList.size
        // Process the ids in chunks
        (0..<elementCount).step(10).forEach { startIndex ->
            val sub = idList.slice(startIndex..<(startIndex + 10).coerceAtMost(elementCount))

            removeIds(sub)
        }
    }

    abstract suspend fun getAllBookmarks(): List<BookmarkTable>

    abstract suspend fun countBookmarks(): Int

    abstract suspend fun hasAnyBookmark(): Boolean

    abstract fun observeBookmarked(bookmarkId: Int): LiveData<Boolean>

    abstract fun observeBookmarkedByItem(bookmarkId: Int, questionType: String): LiveData<Boolean>

    abstract fun observeBookmarkByData(bookmarkData: String): LiveData<BookmarkTable>

    abstract suspend fun countByTypes(vararg types: BookmarkType): Int

    abstract suspend fun countByIdAndData(bookmarkId: Int, bookmarkData: String): Int

    open suspend fun setBookmarks(
        bookmarks: List<BookmarkTable>,
        userBookmarkInfo: UserBookmarkInfoTable?
    ) {
        val incomingIds = ArrayList<Int>(bookmarks.size)

        for (b in bookmarks) {
            incomingIds.add(b.bookmarkId)
        }

        // This is null only when bookmarks is empty, and then the detail copy is skipped.
        val existing = findBookmarksByIdList(incomingIds)

        // Carry over detail data already stored for the same bookmarks
        if (existing != null) {
            for (ex in existing) {
                val exInfo = ex.dataDetail.length
                if (exInfo > 0) {
                    // Stored detail replaces the incoming value, even a non-empty one. Only the
                    // first incoming object with that id is changed, and the change is made on the
                    // caller's own objects.
                    bookmarks.firstOrNull { it.bookmarkId == ex.bookmarkId }
                        ?.dataDetail = ex.dataDetail
                }
            }
        }
        // Runs before insertBookmarks, so removeIds gets the incoming ids before the new rows are
        // written.
        removeNotIn(incomingIds)
        insertBookmarks(bookmarks)
        // A null userBookmarkInfo skips the info write.
        userBookmarkInfo?.let { updateUserBookmarkInfo(it) }
    }

    open suspend fun addBookmarks(
        bookmarks: List<BookmarkTable>,
        userBookmarkInfo: UserBookmarkInfoTable
    ){
        // Unlike setBookmarks, this carries over no stored detail and removes no ids before
        // inserting.
        insertBookmarks(bookmarks)
        updateUserBookmarkInfo(userBookmarkInfo)
    }

    open suspend fun deleteBookmarks(idList: List<Int>, userBookmarkInfo: UserBookmarkInfoTable){
        deleteByIds(idList)
        updateUserBookmarkInfo(userBookmarkInfo)
    }

}

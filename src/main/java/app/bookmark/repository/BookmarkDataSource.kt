/*
 * Declares the bookmark operations the app relies on: one-shot suspend reads and counts,
 * server-backed add, delete and list calls that return Result, and LiveData observers that follow
 * stored bookmarks over time. BookmarkDetail is an import alias of
 * app.bookmark.mapping.BookmarkMapper, so detail results have that type.
 */
package app.bookmark.repository

import androidx.lifecycle.LiveData
import com.jalnelia.mangolingo.data.entity.AddedBookmarkItems
import com.jalnelia.mangolingo.data.entity.DeleteBookmarkItem
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkList
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.db.UserBookmarkInfo
import app.bookmark.mapping.BookmarkMapper as BookmarkDetail

/**
 * Callers move between Bookmark values, the BookmarkList and UserBookmarkInfo aggregates, and
 * BookmarkType keys, so implementations translate between these types and their own storage.
 */
interface BookmarkDataSource {
    suspend fun getBookmark(bookmarkNo: Int, type: BookmarkType): Result<Bookmark>
    suspend fun getBookmarkById(id: Int, type: BookmarkType): Bookmark?
    suspend fun deleteBookmark(
        user: User, type: BookmarkType, id: Int
    ): Result<Pair<DeleteBookmarkItem, UserBookmarkInfo>>

    /**
     * Words are identified by their text in word, other items by id. An optional prebuilt bookmark
     * and a free-form data value may come along with either.
     */
    suspend fun addBookmark(
        user: User, type: BookmarkType, id: Int, word: String?, data: Any?, bookmark: Bookmark?
    ): Result<Pair<AddedBookmarkItems, UserBookmarkInfo>>

    suspend fun getUserBookmarkInfo(): Result<UserBookmarkInfo>
    suspend fun getBookmarkByData(data: String): Bookmark?
    suspend fun isEmpty(): Boolean
    fun clearAll()
    /**
     * The flag decides whether the list comes from the server or from local storage.
     */
    suspend fun fetchBookmarkList(
        user: User,
        fetchBookmarkInfoOnly: Boolean
    ): Result<BookmarkList?>

    suspend fun fetchBookmarkDetail(
        user: User,
        bookmarkId: Int,
        bookmarkList: String
    ): Result<BookmarkDetail>

    suspend fun getBookmarksByIdsAndType(ids: List<Int>, type: BookmarkType): List<Bookmark>?


    suspend fun getBookmarkListByType(bookmarkType: List<BookmarkType>): List<Bookmark>?
    suspend fun saveBookmarks(list: List<Bookmark>)
    suspend fun updateUserBookmarkInfo(info: UserBookmarkInfo)

    /**
     * The three observers return LiveData, so callers watch them instead of suspending. Each is
     * keyed differently: by id, by id plus type, or by a data string.
     */
    fun observeBookmarkedById(id: Int): LiveData<Boolean>
    fun observeBookmarkExists(id: Int, type: BookmarkType): LiveData<Boolean>
    fun observeBookmarkByData(key: String): LiveData<Bookmark?>

    fun getBookmarkWordList(keys: List<String>): LiveData<List<Bookmark>?>
    /**
     * The counts come from the server instead of local storage.
     */
    suspend fun getUserBookmarkInfoByApi(user: User): Result<UserBookmarkInfo>

    /**
     * The id is nullable in the signature, but an implementation may require a value.
     */
    suspend fun isBookmarked(id: Int?, type: BookmarkType): Boolean
    suspend fun countByTypes(types: Array<BookmarkType>): Int
    suspend fun getAllBookmarks(): List<Bookmark>
    suspend fun getBookmarksByIdList(ids: List<Int>): List<Bookmark>?
    suspend fun getBookmarksByTypes(type: List<BookmarkType>): List<Bookmark>
    suspend fun getEmptyWordList(): List<Bookmark>?
    fun getBookmarksByWordListLiveData(wordList: List<String>): LiveData<List<Bookmark?>>
    suspend fun isNotEmpty(): Boolean
}

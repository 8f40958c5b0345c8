package app.bookmark.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkWord
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.response.BookmarkPatternDetailResponse
import com.jalnelia.mangolingo.data.response.BookmarkPatternExampleDetailResponse
import com.jalnelia.mangolingo.data.response.BookmarkProblemDetailResponse
import com.jalnelia.mangolingo.data.response.BookmarkTopicItemDetailResponse
import com.jalnelia.mangolingo.data.response.BookmarkWordDetailResponse
import com.jalnelia.mangolingo.data.table.BookmarkTable
import com.jalnelia.mangolingo.db.BookmarkDao
import com.jalnelia.mangolingo.db.UserBookmarkInfo
import com.jalnelia.mangolingo.rest.ApiNoResponseException
import com.jalnelia.mangolingo.rest.BookmarkApi
import app.bookmark.mapping.BookmarkMapper
import app.bookmark.mapping.BookmarkPatternExampleMapper
import app.bookmark.mapping.BookmarkPatternMapper
import app.bookmark.mapping.BookmarkProblemDetailMapper
import app.bookmark.mapping.BookmarkTopicItemDetailMapper
import app.bookmark.mapping.BookmarkWordDetailMapper
import app.bookmark.mapping.UserBookmarkInfoMapper
import detail.BookmarkDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BookmarkRepository(
    private val bookmarkDao: BookmarkDao,
    private val bookmarkMapper: BookmarkMapper,
    private val patternMapper: BookmarkPatternMapper,
    private val wordDetailMapper: BookmarkWordDetailMapper,
    private val patternExampleMapper: BookmarkPatternExampleMapper,
    private val problemDetailMapper: BookmarkProblemDetailMapper,
    private val topicItemDetailMapper: BookmarkTopicItemDetailMapper,
    private val userBookmarkInfoMapper: UserBookmarkInfoMapper
) {

    /**
     * Runs on the IO dispatcher and reports every outcome through Result instead of throwing; a
     * null response and a response of an unhandled type both fail with ApiNoResponseException.
     */
    suspend fun fetchBookmarkDetail(
        user: User,
        bookmarkId: Int,
        table: BookmarkTable,
        bookmarkList: String
    ): Result<BookmarkDetail> = withContext(Dispatchers.IO) {
        try {
            when (val response =
                BookmarkApi.getBookmarkDetail(
                    user, bookmarkId, table.type, bookmarkList)) {
                null -> {
                    Result.failure(ApiNoResponseException())
                }

                is BookmarkPatternDetailResponse -> {
                    Result.success(patternMapper.map(response))
                }

                is BookmarkPatternExampleDetailResponse -> {
                    Result.success(patternExampleMapper.map(response))
                }

                is BookmarkProblemDetailResponse -> {
                    Result.success(problemDetailMapper.map(response))
                }

                is BookmarkTopicItemDetailResponse -> {
                    Result.success(topicItemDetailMapper.map(response))
                }

                is BookmarkWordDetailResponse -> {
                    Result.success(wordDetailMapper.map(response))
                }

                else -> {
                    Result.failure(ApiNoResponseException())
                }
            }
        } catch (e: Exception) {
            // The failure is a new Exception with the original as its cause, so callers checking
            // the type must look at the cause.
            Result.failure(Exception(e))
        }
    }

    suspend fun getBookmarkListByType(types: List<BookmarkType>): List<Bookmark>? =
        withContext(Dispatchers.IO) {
            // All overrides the rest: if it appears anywhere in the list, every bookmark is
            // returned and the other types are ignored.
            if (!types.contains(BookmarkType.All)) {
                val typeStringArray = types.map { it.type }
                // A null from the DAO is passed on as null rather than an empty list.
                bookmarkDao.getBookmarksByTypes(typeStringArray)?.map { bookmarkMapper.toBookmark(it) }
            } else {
                bookmarkDao.getAllBookmarks()?.map { bookmarkMapper.toBookmark(it) }
            }
        }

    // Emits the stored word bookmarks whose word is in [words], or null when the query gives none.
    fun getBookmarkWordList(words: List<String>): LiveData<List<Bookmark>?> = liveData {
        withContext(Dispatchers.IO) {
            bookmarkDao.getBookmarksByTypes(
                listOf(
                    BookmarkType.Word.type
                )
            )?.let { wordBookmarks ->
                val bookmarks = wordBookmarks.map {
                    bookmarkMapper.toBookmark(it)
                }.filter {
                    // Each bookmark's data is parsed as JSON into BookmarkWord. A bookmark is kept
                    // only when its word equals an entry in words exactly, so matching is
                    // case-sensitive.
                    val bookmark = gson.fromJson(it.data, BookmarkWord::class.java)
                    words.contains(bookmark.word)
                }
                emit(bookmarks)
            } ?: emit(null)
        }
    }

    /**
     * Unlike fetchBookmarkDetail, a null response fails here with NullPointerException.
     */
    suspend fun getUserBookmarkInfoByApi(user: User): Result<UserBookmarkInfo> =
        withContext(Dispatchers.IO) {
            try {
                when (val response = BookmarkApi.getUserBookmarkInfo(user)) {
                    null -> {
                        Result.failure(NullPointerException())
                    }

                    else -> {
                        Result.success(userBookmarkInfoMapper.toUserBookmarkInfo(response))
                    }
                }
            } catch (e: Exception) {
                Result.failure(Exception(e))
            }
        }

    suspend fun isEmpty(): Boolean = withContext(Dispatchers.IO) {
        bookmarkDao.isEmpty()
    }

    suspend fun setBookmark(detail: BookmarkDetail) {
        withContext(Dispatchers.IO) {
            // A single detail goes through the batch insert as a one-element list.
            bookmarkDao.insertBookmarks(listOf(detail.toBookmarkDetailData()))
        }
    }
}

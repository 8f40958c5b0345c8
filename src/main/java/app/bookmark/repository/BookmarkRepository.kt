/*
 * Backs the BookmarkDataSource contract with BookmarkApi server calls and a BookmarkDao table of
 * BookmarkTable rows. Server results for list, add and delete are mapped to domain objects and
 * written into the DAO together with the user's bookmark counts, so later local reads match the
 * server. Each row keeps its item as gson JSON in data and, when known, a detail JSON in
 * dataDetail. fetchBookmarkDetail decodes that detail when present; otherwise it calls the API and
 * stores the answer through setBookmark. Most DAO and API work runs inside
 * withContext(Dispatchers.IO), and most failures come back as Result.failure rather than as thrown
 * exceptions.
 */
package app.bookmark.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.analytics.WelbeVelMapper
import timing.BillingUtils
import app.bookmark.mapping.BookmarkMapper
import app.bookmark.mapping.BookmarkTableMapper
import app.data.mapping.EntityMapper
import app.lesson.LessonInfoMapper
import app.menu.update.MenuUpdateInfoDataSource
import com.jalnelia.mangolingo.data.entity.AddedBookmarkItems
import com.jalnelia.mangolingo.data.entity.DeleteBookmarkItem
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkList
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkPattern
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkPatternExample
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkProblem
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkTopicItem
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkWord
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkWordDetail
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.response.BookmarkPatternDetailResponse
import com.jalnelia.mangolingo.data.response.BookmarkPatternExampleDetailResponse
import com.jalnelia.mangolingo.data.response.BookmarkProblemDetailResponse
import com.jalnelia.mangolingo.data.response.BookmarkTopicItemDetailResponse
import com.jalnelia.mangolingo.data.response.BookmarkWordDetailResponse
import com.jalnelia.mangolingo.db.BookmarkDao
import com.jalnelia.mangolingo.db.DBNoDataException
import com.jalnelia.mangolingo.db.UserBookmarkInfo
import com.jalnelia.mangolingo.prefs.visit.VisitPref
import com.jalnelia.mangolingo.rest.ApiNoResponseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.jalnelia.mangolingo.data.table.BookmarkTable
import com.jalnelia.mangolingo.rest.BookmarkApi
import app.bookmark.mapping.BookmarkPatternExampleMapper
import app.bookmark.mapping.BookmarkPatternMapper
import app.bookmark.mapping.BookmarkProblemDetailMapper
import app.bookmark.mapping.BookmarkTopicItemDetailMapper
import app.bookmark.mapping.BookmarkWordDetailMapper
import app.bookmark.mapping.UserBookmarkInfoMapper
import app.bookmark.mapping.BookmarkMapper as BookmarkDetail
import com.jalnelia.mangolingo.data.response.BookmarkListResponse
import com.jalnelia.mangolingo.data.response.AddedBookmarkItemsResponse
import com.jalnelia.mangolingo.data.response.UserBookmarkInfoResponse
import com.jalnelia.mangolingo.data.response.DeleteBookmarkItemResponse

/**
 * visitPref is used only by clearAll. progressStore is held but not read by any member shown here.
 */
class BookmarkRepository(
    private val bookmarkDao: BookmarkDao,
    private val visitPref: VisitPref,
    private val progressStore: MenuUpdateInfoDataSource
) : BookmarkDataSource {
    /**
     * Each mapper field holds its own instance. bookmarkMapper, bookmarkDetailMapper and
     * bookmarkListMapper are three separate BookmarkTableMapper objects, each used for a different
     * conversion (rows, deleted items, list responses).
     */
    private val bookmarkMapper = BookmarkTableMapper()
    private val userBookmarkInfoMapper = UserBookmarkInfoMapper()
    private val bookmarkDetailMapper = BookmarkTableMapper()
    private val wordDetailMapper = BookmarkWordDetailMapper()
    /**
     * patternMapper does more than pattern detail. It also converts add-bookmark responses and
     * maps API pattern detail responses, while patternDetailMapper only decodes cached pattern
     * detail.
     */
    private val patternMapper = BookmarkPatternMapper()
    private val patternDetailMapper = BookmarkPatternMapper()
    private val patternExampleMapper = BookmarkPatternExampleMapper()
    private val patternExampleDetailMapper = BookmarkPatternExampleMapper()
    private val problemDetailMapper = BookmarkProblemDetailMapper()
    private val topicItemDetailMapper = BookmarkTopicItemDetailMapper()
    private val bookmarkListMapper = BookmarkTableMapper()

    /**
     * With isDownload true, the server list is fetched, the user counts are stored, and every item
     * is rebuilt as a row and inserted. With isDownload false, the stored rows are decoded back
     * into a BookmarkList and returned early, so they skip the insert step below. An empty table
     * still succeeds, with five empty lists.
     */
    override suspend fun fetchBookmarkList(
        user: User,
        isDownload: Boolean
    ): Result<BookmarkList> {
        val result = if (isDownload) {
            withContext(Dispatchers.IO) {
                getUserBookmarkList(user, bookmarkDao)
                    .onSuccess {
                        // Uses the overload that takes user.id with the mapped list, so the stored
                        // counts belong to the requesting user.
                        bookmarkDao.updateUserBookmarkInfo(
                            userBookmarkInfoMapper.toUserBookmarkInfoTable(it, user.id)
                        )
                    }
            }
        } else {
            // Bookmarks read from the database are returned without being stored again
            return withContext(Dispatchers.IO) { bookmarkDao.getAllBookmarks() }?.let {
                val patternList = arrayListOf<BookmarkPattern>()
                val patternExampleList = arrayListOf<BookmarkPatternExample>()
                val problemList = arrayListOf<BookmarkProblem>()
                val topicItemList = arrayListOf<BookmarkTopicItem>()
                val wordList = arrayListOf<BookmarkWord>()
                // Each row is routed by BookmarkType.fromType(b.type), and its data JSON is
                // decoded into the matching class. Rows of any other type, such as All, go through
                // the empty else branch and are dropped without an error. A data string that gson
                // cannot parse throws from here.
                it.forEach { b ->
                    when (BookmarkType.fromType(b.type)) {
                        BookmarkType.Pattern -> {
                            patternList.add(gson.fromJson(b.data, BookmarkPattern::class.java))
                        }

                        BookmarkType.PatternExample -> {
                            patternExampleList.add(
                                gson.fromJson(
                                    b.data,
                                    BookmarkPatternExample::class.java
                                )
                            )
                        }

                        BookmarkType.Problem -> {
                            problemList.add(gson.fromJson(b.data, BookmarkProblem::class.java))
                        }

                        BookmarkType.TopicItem -> {
                            topicItemList.add(gson.fromJson(b.data, BookmarkTopicItem::class.java))
                        }

                        BookmarkType.Word -> {
                            wordList.add(gson.fromJson(b.data, BookmarkWord::class.java))
                        }

                        else -> {}
                    }
                }
                Result.success(
                    BookmarkList(
                        user.id,
                        patternList,
                        patternExampleList,
                        problemList,
                        topicItemList,
                        wordList
                    )
                )
            } ?: Result.failure(DBNoDataException())
        }

        // Runs only for the download path, because the local path has already returned. Example: a
        // server list with two patterns and one word becomes three Bookmark rows inserted in one
        // insertBookmarks call. Every item must carry insertedAt, because the !! turns a null into
        // a NullPointerException instead of a failure Result.
        result.getOrNull()?.let { list ->
            val bookmarkList = arrayListOf<Bookmark>()
            // Pattern rows use patternId as their item id and store the whole pattern as JSON, so
            // the local path above can decode it again.
            list.patterns?.forEach { bookmarkPattern ->
                bookmarkList.add(
                    Bookmark(
                        bookmarkPattern.bookmarkId,
                        bookmarkPattern.insertedAt!!,
                        BookmarkType.Pattern.type,
                        bookmarkPattern.patternId,
                        gson.toJson(bookmarkPattern)
                    )
                )
            }
            list.patternExamples?.forEach { bookmarkPatternExample ->
                bookmarkList.add(
                    Bookmark(
                        bookmarkPatternExample.bookmarkId,
                        bookmarkPatternExample.insertedAt!!,
                        BookmarkType.PatternExample.type,
                        bookmarkPatternExample.patternExampleId,
                        gson.toJson(bookmarkPatternExample)
                    )
                )
            }
            list.problems?.forEach { bookmarkProblem ->
                bookmarkList.add(
                    Bookmark(
                        bookmarkProblem.bookmarkId,
                        bookmarkProblem.insertedAt!!,
                        BookmarkType.Problem.type,
                        bookmarkProblem.problemId,
                        gson.toJson(bookmarkProblem)
                    )
                )
            }
            list.topicItems?.forEach { bookmarkTopicItem ->
                bookmarkList.add(
                    Bookmark(
                        bookmarkTopicItem.bookmarkId,
                        bookmarkTopicItem.insertedAt!!,
                        BookmarkType.TopicItem.type,
                        bookmarkTopicItem.topicItemId,
                        gson.toJson(bookmarkTopicItem)
                    )
                )
            }
            // Word rows pass no item id, so Bookmark's default is used. getBookmarkWordList later
            // finds a word by decoding the stored JSON and reading its word field.
            list.words?.forEach { bookmarkWord ->
                bookmarkList.add(
                    Bookmark(
                        bookmarkWord.bookmarkId,
                        bookmarkWord.insertedAt!!,
                        BookmarkType.Word.type,
                        data = gson.toJson(bookmarkWord)
                    )
                )
            }
            withContext(Dispatchers.IO) {
                bookmarkDao.insertBookmarks(bookmarkList.map { b -> bookmarkMapper.toBookmarkTable(b) })
            }
        }
        return result
    }

    /**
     * A missing row maps to null instead of being skipped, so observers also see a bookmark
     * disappear.
     */
    override fun observeBookmarkByData(word: String): LiveData<Bookmark?> {
        return bookmarkDao.observeBookmarkByData(word)
            .map { it: BookmarkTable? -> it?.let { b -> bookmarkMapper.toBookmark(b) } }
    }

    override fun observeBookmarkedById(cardId: Int): LiveData<Boolean> {
        return bookmarkDao.observeBookmarked(cardId)
    }

    override fun observeBookmarkExists(cardId: Int, type: BookmarkType): LiveData<Boolean> {
        return bookmarkDao.observeBookmarkedByItem(cardId, type.type)
    }

    /**
     * Uses the same DAO lookup as getBookmark but returns null when there is no row. getBookmark
     * reports the same case as a DBNoDataException failure.
     */
    override suspend fun getBookmarkById(cardId: Int, type: BookmarkType): Bookmark? {
        return withContext(Dispatchers.IO) {
            bookmarkDao.getBookmark(cardId, type.type)
                ?.let { bookmarkMapper.toBookmark(it) }
        }
    }

    override suspend fun getBookmarkByData(data: String): Bookmark? {
        return withContext(Dispatchers.IO) {
            bookmarkDao.findBookmarkByData(data)
                ?.let { bookmarkMapper.toBookmark(it) }
        }
    }

    override suspend fun getBookmark(id: Int, type: BookmarkType): Result<Bookmark> {
        return withContext(Dispatchers.IO) {
            bookmarkDao.getBookmark(id, type.type)
                ?.let { Result.success(bookmarkMapper.toBookmark(it)) }
                ?: Result.failure(DBNoDataException())
        }
    }

    /**
     * Local-only overload: it inserts the given bookmarks with no server call and no change to the
     * user counts.
     */
    suspend fun addBookmark(bookmarks: List<Bookmark>) {
        withContext(Dispatchers.IO) {
            bookmarkDao.insertBookmarks(bookmarks.map { bookmark -> bookmarkMapper.toBookmarkTable(bookmark) })
        }
    }

    /**
     * The server call comes first. Rows are written only after it succeeds, and the API Result is
     * returned unchanged. When bookmark is given, its type, itemId, data and dataDetail replace
     * the values derived from the response, for every returned item alike. Example: adding a
     * Pattern with bookmark null and a data value that cannot be converted stores a row of
     * Pattern.type keyed by patternId, with dataDetail "".
     */
    override suspend fun addBookmark(
        user: User,
        type: BookmarkType,
        id: Int,
        word: String?,
        data: Any?,
        bookmark: Bookmark?
    ): Result<Pair<AddedBookmarkItems, UserBookmarkInfo>> {
        val result =
            withContext(Dispatchers.IO) {
                postAddBookmark(user, type, bookmarkDao, word, id)
            }.onSuccess { (addedItems, userBookmarkInfo) ->
                val bookmarkList = arrayListOf<Bookmark>()
                addedItems.patterns?.forEach { bookmarkPattern ->
                    val patternDetail = try {
                        bookmarkPattern.toBookmarkDetail(data)
                    } catch (e: Exception) {
                        null
                    }
                    bookmarkList.add(
                        Bookmark(
                            bookmarkId = bookmarkPattern.bookmarkId,
                            insertedAt = bookmarkPattern.insertedAt!!,
                            type = bookmark?.type ?: BookmarkType.Pattern.type,
                            itemId = bookmark?.itemId ?: bookmarkPattern.patternId,
                            data = bookmark?.data ?: gson.toJson(bookmarkPattern),
                            dataDetail = bookmark?.dataDetail
                                ?: (patternDetail?.let { gson.toJson(it) } ?: "")
                        )
                    )
                }
                addedItems.patternExamples?.forEach { bookmarkPatternExample ->
                    val patternExampleDetail = try {
                        bookmarkPatternExample.toBookmarkDetail(data)
                    } catch (e: Exception) {
                        null
                    }
                    bookmarkList.add(
                        Bookmark(
                            bookmarkId = bookmarkPatternExample.bookmarkId,
                            insertedAt = bookmarkPatternExample.insertedAt!!,
                            type = bookmark?.type ?: BookmarkType.PatternExample.type,
                            itemId = bookmark?.itemId ?: bookmarkPatternExample.patternExampleId,
                            data = bookmark?.data ?: gson.toJson(bookmarkPatternExample),
                            dataDetail = bookmark?.dataDetail
                                ?: (patternExampleDetail?.let { gson.toJson(it) } ?: "")
                        )
                    )
                }
                addedItems.problems?.forEach { bookmarkProblem ->
                    val problemDetail = try {
                        bookmarkProblem.toBookmarkDetail(data)
                    } catch (e: Exception) {
                        null
                    }
                    bookmarkList.add(
                        Bookmark(
                            bookmarkId = bookmarkProblem.bookmarkId,
                            insertedAt = bookmarkProblem.insertedAt!!,
                            type = bookmark?.type ?: BookmarkType.Problem.type,
                            itemId = bookmark?.itemId ?: bookmarkProblem.problemId,
                            data = bookmark?.data ?: gson.toJson(bookmarkProblem),
                            dataDetail = bookmark?.dataDetail
                                ?: (problemDetail?.let { gson.toJson(it) } ?: "")
                        )
                    )
                }
                addedItems.topicItems?.forEach { bookmarkTopicItem ->
                    val topicItemDetail = try {
                        bookmarkTopicItem.toBookmarkDetail(data)
                    } catch (e: Exception) {
                        null
                    }
                    bookmarkList.add(
                        Bookmark(
                            bookmarkId = bookmarkTopicItem.bookmarkId,
                            insertedAt = bookmarkTopicItem.insertedAt!!,
                            type = bookmark?.type ?: BookmarkType.TopicItem.type,
                            itemId = bookmark?.itemId ?: bookmarkTopicItem.topicItemId,
                            data = bookmark?.data ?: gson.toJson(bookmarkTopicItem),
                            dataDetail = bookmark?.dataDetail
                                ?: (topicItemDetail?.let { gson.toJson(it) } ?: "")
                        )
                    )
                }
                // Word rows again pass no itemId, matching the rows built in fetchBookmarkList.
                addedItems.words?.forEach { bookmarkWord ->
                    val wordDetail = try {
                        bookmarkWord.toBookmarkDetail(data)
                    } catch (e: Exception) {
                        null
                    }
                    bookmarkList.add(
                        Bookmark(
                            bookmarkId = bookmarkWord.bookmarkId,
                            insertedAt = bookmarkWord.insertedAt!!,
                            type = bookmark?.type ?: BookmarkType.Word.type,
                            data = bookmark?.data ?: gson.toJson(bookmarkWord),
                            dataDetail = bookmark?.dataDetail
                                ?: (wordDetail?.let { gson.toJson(it) } ?: "")
                        )
                    )
                }

                withContext(Dispatchers.IO) {
                    // The new rows and the updated counts go to the DAO in a single addBookmarks
                    // call rather than two separate writes.
                    bookmarkDao.addBookmarks(
                        bookmarkList.map { b -> bookmarkMapper.toBookmarkTable(b) },
                        userBookmarkInfoMapper.toUserBookmarkInfoTable(userBookmarkInfo)
                    )
                }
            }
        return result
    }

    /**
     * Looks up the row by id. A missing row fails with IllegalArgumentException("bookmark not
     * found"). viewPosition is passed to the API unchanged as its bookmarkList argument.
     */
    override suspend fun fetchBookmarkDetail(
        user: User,
        id: Int,
        viewPosition: String
    ): Result<BookmarkMapper> {
        withContext(Dispatchers.IO) { bookmarkDao.findBookmarkById(id) }
            ?.let { b ->
                val type = b.type
                return when {
                    // This branch comes before the empty-detail branch, so a Word without cached
                    // detail is built from its stored data with no network call. Reordering the
                    // branches would send such words to the API.
                    type == BookmarkType.Word.type && b.dataDetail.isEmpty() -> {
                        Result.success(
                            BookmarkWordDetail(
                                bookmarkId = id,
                                insertedAt = b.insertedAt,
                                b.data
                            )
                        )
                    }

                    // Cached detail is decoded into the response class that matches the row type
                    // and then mapped. A null from gson becomes ApiNoResponseException, and an
                    // unrecognised type becomes IllegalArgumentException. Malformed JSON throws
                    // from gson instead of returning a failure.
                    b.dataDetail.isNotEmpty() -> {
                        if (type == BookmarkType.Pattern.type) {
                            gson.fromJson(
                                b.dataDetail,
                                BookmarkPatternDetailResponse::class.java
                            )?.let { bp ->
                                Result.success(patternDetailMapper.toBookmarkPatternDetail(bp))
                            } ?: Result.failure(ApiNoResponseException())
                        } else if (type == BookmarkType.PatternExample.type) {
                            gson.fromJson(
                                b.dataDetail,
                                BookmarkPatternExampleDetailResponse::class.java
                            )?.let { bp ->
                                Result.success(patternExampleDetailMapper.toBookmarkPatternExampleDetail(bp))
                            } ?: Result.failure(ApiNoResponseException())
                        } else if (type == BookmarkType.Problem.type) {
                            gson.fromJson(
                                b.dataDetail,
                                BookmarkProblemDetailResponse::class.java
                            )?.let { bp ->
                                Result.success(problemDetailMapper.toBookmarkProblemDetail(bp))
                            } ?: Result.failure(ApiNoResponseException())
                        } else if (type == BookmarkType.TopicItem.type) {
                            gson.fromJson(
                                b.dataDetail,
                                BookmarkTopicItemDetailResponse::class.java
                            )?.let { bp ->
                                Result.success(topicItemDetailMapper.toBookmarkItem(bp))
                            } ?: Result.failure(ApiNoResponseException())
                        } else if (type == BookmarkType.Word.type) {
                            gson.fromJson(
                                b.dataDetail,
                                BookmarkWordDetailResponse::class.java
                            )?.let { bp ->
                                Result.success(wordDetailMapper.toBookmarkWordDetail(bp))
                            } ?: Result.failure(ApiNoResponseException())
                        } else {
                            Result.failure(java.lang.IllegalArgumentException())
                        }
                    }

                    // Reached by non-Word rows with no cached detail. The API answer is handed to
                    // setBookmark only on success, so a failed fetch leaves the row unchanged and
                    // the next call tries the API again.
                    b.dataDetail.isEmpty() -> {
                        withContext(Dispatchers.IO) {
                            fetchBookmarkDetail(user, id, b, viewPosition)
                        }.onSuccess {
                            withContext(Dispatchers.IO) {
                                setBookmark(it)
                            }
                        }
                    }

                    else -> {
                        Result.failure(java.lang.IllegalArgumentException())
                    }
                }
            } ?: return Result.failure(java.lang.IllegalArgumentException("bookmark not found"))
    }

    /**
     * The local row is removed and the counts updated only after the server confirms the delete.
     * The server's Result is returned as is.
     */
    override suspend fun deleteBookmark(
        user: User,
        type: BookmarkType,
        id: Int
    ): Result<Pair<DeleteBookmarkItem, UserBookmarkInfo>> {
        val result = withContext(Dispatchers.IO) {
            postDeleteBookmark(user, type, id, bookmarkDao)
        }
        result.onSuccess { pair ->
            pair?.apply {
                withContext(Dispatchers.IO) {
                    deleteBookmarkDb(first, second)
                }
            }
        }
        return result
    }

    /**
     * Goes through getBookmarkListByType, so a null from the DAO comes back as an empty list here.
     */
    override suspend fun getBookmarksByTypes(type: List<BookmarkType>): List<Bookmark> {
        return withContext(Dispatchers.IO) {
            getBookmarksByTypeList(type, bookmarkDao)
        }
    }

    /**
     * Reads only the locally stored counts, copying each column into UserBookmarkInfo in
     * constructor order. If there is no stored row, the result is a DBNoDataException failure.
     */
    override suspend fun getUserBookmarkInfo(): Result<UserBookmarkInfo> {
        val userBookmarkInfo = withContext(Dispatchers.IO) {
            bookmarkDao.getUserBookmarkInfo()?.let { b ->
                UserBookmarkInfo(
                    b.userId,
                    b.patternCount,
                    b.patternExampleCount,
                    b.problemCount,
                    b.topicItemCount,
                    b.wordCount,
                    b.updatedAt
                )
            }
        }
        return userBookmarkInfo?.let { Result.success(it) } ?: Result.failure(DBNoDataException())
    }

    /**
     * Returns the server's counts without writing them to the DAO. Callers that want them stored
     * must pass them to updateUserBookmarkInfo.
     */
    override suspend fun getUserBookmarkInfoByApi(user: User): Result<UserBookmarkInfo> {
        return withContext(Dispatchers.IO) {
            fetchUserBookmarkInfo(user, bookmarkDao)
        }
    }

    /**
     * A null from the DAO stays null instead of becoming an empty list.
     */
    override suspend fun getBookmarksByIdList(ids: List<Int>): List<Bookmark>? {
        return withContext(Dispatchers.IO) {
            bookmarkDao.findBookmarksByIdList(ids)?.map { b -> bookmarkMapper.toBookmark(b) }
        }
    }

    override suspend fun getBookmarksByIdsAndType(
        ids: List<Int>,
        type: BookmarkType
    ): List<Bookmark>? {
        return withContext(Dispatchers.IO) {
            bookmarkDao.findBookmarksByIds(ids, type.type)?.map { b -> bookmarkMapper.toBookmark(b) }
        }
    }

    /**
     * Example: [All] counts every row, while [Word, Pattern] counts rows of those two types.
     */
    override suspend fun countByTypes(types: Array<BookmarkType>): Int {
        return withContext(Dispatchers.IO) {
            countBookmarks(types)
        }
    }

    /**
     * Loads every row and filters in memory. It keeps Word rows whose dataDetail is empty, the
     * same rows that fetchBookmarkDetail builds from data alone.
     */
    override suspend fun getEmptyWordList(): List<Bookmark>? {
        return withContext(Dispatchers.IO) {
            bookmarkDao.getAllBookmarks().filter { it.type == BookmarkType.Word.type && it.dataDetail.isEmpty() }.map { b -> bookmarkMapper.toBookmark(b) }
        }
    }

    /**
     * Forwards getBookmarkWordList through emitSource and maps its null emission to an empty list,
     * so observers of this variant never receive null.
     */
    override fun getBookmarksByWordListLiveData(wordList: List<String>): LiveData<List<Bookmark?>> {
        return liveData {
            withContext(Dispatchers.IO) {
                emitSource(getBookmarkWordList(wordList).map { list -> list.orEmpty() })
            }
        }
    }

    /**
     * The id must not be null: the !! throws before any database work. The result is true whenever
     * the DAO returns a non-null value.
     */
    override suspend fun isBookmarked(id: Int?, type: BookmarkType): Boolean {
        id!!
        return withContext(Dispatchers.IO) {
            bookmarkDao.countByIdAndData(id, type.type) != null
        }
    }

    /**
     * Uses the single-argument mapper overload, unlike fetchBookmarkList, which also passes
     * user.id.
     */
    override suspend fun updateUserBookmarkInfo(userBookmarkInfo: UserBookmarkInfo) {
        withContext(Dispatchers.IO) {
            bookmarkDao.updateUserBookmarkInfo(userBookmarkInfoMapper.toUserBookmarkInfoTable(userBookmarkInfo))
        }
    }

    /**
     * True exactly when the total row count is not zero.
     */
    override suspend fun isNotEmpty(): Boolean {
        return !withContext(Dispatchers.IO) {
            bookmarkDao.countBookmarks() == 0
        }
    }

    /**
     * Only calls visitPref.setFirstBookmarkWelbeVelDone(). No DAO table is touched here.
     */
    override fun clearAll() {
        visitPref.setFirstBookmarkWelbeVelDone()
    }

    /**
     * Asks the API for detail using the row's stored type, then picks a mapper by the runtime
     * class of the response. A null or unrecognised response becomes ApiNoResponseException. Any
     * exception thrown is wrapped as the cause of a new Exception.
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
            Result.failure(Exception(e))
        }
    }

    /**
     * If All appears anywhere in types, every row is returned and the other entries are ignored.
     * For example, [Word, All] gives all bookmarks. Otherwise the type values are passed to
     * queryBookmarksByData.
     */
    override suspend fun getBookmarkListByType(types: List<BookmarkType>): List<Bookmark>? =
        withContext(Dispatchers.IO) {
            if (!types.contains(BookmarkType.All)) {
                val typeStringArray = types.map { it.type }
                bookmarkDao.queryBookmarksByData(typeStringArray).map { bookmarkMapper.toBookmark(it) }
            } else {
                bookmarkDao.getAllBookmarks()?.map { bookmarkMapper.toBookmark(it) }
            }
        }

    // Emits the stored word bookmarks whose word is in [words], or null when the query gives none.
    override fun getBookmarkWordList(words: List<String>): LiveData<List<Bookmark>?> = liveData {
        withContext(Dispatchers.IO) {
            bookmarkDao.queryBookmarksByData(
                listOf(
                    BookmarkType.Word.type
                )
            )?.let { wordBookmarks ->
                val bookmarks = wordBookmarks.map {
                    bookmarkMapper.toBookmark(it)
                }.filter {
                    // Decodes each row's data as a BookmarkWord and keeps the row only if its word
                    // is in words. Example: with words ["apple"], only rows whose decoded word is
                    // exactly "apple" are emitted.
                    val bookmark = gson.fromJson(it.data, BookmarkWord::class.java)
                    words.contains(bookmark.word)
                }
                emit(bookmarks)
            } ?: emit(null)
        }
    }

    /**
     * A null response fails with NullPointerException, and a thrown exception is wrapped as the
     * cause of a new Exception. The dao argument is not read.
     */
    private suspend fun fetchUserBookmarkInfo(user: User, dao: BookmarkDao): Result<UserBookmarkInfo> =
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

    override suspend fun isEmpty(): Boolean = withContext(Dispatchers.IO) {
        // The DAO's query is COUNT(bookmark_id) == 0, so it answers true for an empty table.
        bookmarkDao.hasAnyBookmark()
    }

    /**
     * Passes the converted detail to updateDetails as a one-element list. The empty-detail branch
     * of fetchBookmarkDetail relies on this after a successful API fetch.
     */
    suspend fun setBookmark(detail: BookmarkDetail) {
        withContext(Dispatchers.IO) {
            bookmarkDao.updateDetails(listOf(detail.toBookmarkDetailData()))
        }
    }

    /**
     * Always requests BookmarkType.All, so the full list comes back in one call. A null response
     * becomes ApiNoResponseException.
     */
    private suspend fun getUserBookmarkList(user: User, dao: BookmarkDao): Result<BookmarkList> {
        try {
            val response: BookmarkListResponse = BookmarkApi.getUserBookmarkList(user, BookmarkType.All)
                ?: return Result.failure(ApiNoResponseException())
            return Result.success(bookmarkListMapper.toBookmarkList(response))
        } catch (exception: Exception) {
            return Result.failure(Exception(exception))
        }
    }

    private suspend fun postAddBookmark(user: User, type: BookmarkType, dao: BookmarkDao, word: String?, itemId: Int): Result<Pair<AddedBookmarkItems, UserBookmarkInfo>> {
        try {
            // Words are bookmarked by their text, every other type by its id
            val response: Pair<AddedBookmarkItemsResponse, UserBookmarkInfoResponse> = if(type != BookmarkType.Word) {
                BookmarkApi.addBookmark(user, type, itemId) ?: return Result.failure(ApiNoResponseException())
            } else{
                // For Word the text must be present. A null word throws inside the try, so it
                // comes back as a failure Result rather than escaping.
                BookmarkApi.addBookmark(user, type, word!!) ?: return Result.failure(ApiNoResponseException())
            }

            // response.first holds the added items and response.second the user's new counts. They
            // are mapped separately and returned as a pair.
            val addedItems = patternMapper.toAddedBookmarkItems(response.first)
            val bookmarkInfo = userBookmarkInfoMapper.toUserBookmarkInfo(response.second)

            return Result.success(Pair(addedItems,bookmarkInfo))
        } catch (exception: Exception) {
            return Result.failure(Exception(exception))
        }
    }

    private suspend fun postDeleteBookmark(user: User, type: BookmarkType, itemId: Int, dao: BookmarkDao): Result<Pair<DeleteBookmarkItem, UserBookmarkInfo>> {
        try {
            val response: Pair<DeleteBookmarkItemResponse, UserBookmarkInfoResponse> =
                BookmarkApi.deleteBookmark(user, type, itemId) ?: return Result.failure(ApiNoResponseException())
            // The deleted item's bookmarkId is what deleteBookmarkDb later removes.
            val deletedItem = bookmarkDetailMapper.toDeleteBookmarkItem(response.first)
            val bookmarkInfo = userBookmarkInfoMapper.toUserBookmarkInfo(response.second)
            return Result.success(Pair(deletedItem, bookmarkInfo))
        } catch (exception: Exception) {
            return Result.failure(Exception(exception))
        }
    }

    /**
     * Unlike most members, this does not switch to Dispatchers.IO, so it runs on the caller's
     * dispatcher.
     */
    suspend fun addBookmarks(list: ArrayList<Bookmark>, info: UserBookmarkInfo) {
        val bookmarkTables = arrayListOf<BookmarkTable>()
        for (bookmark in list)
            bookmarkTables.add(bookmarkMapper.toBookmarkTable(bookmark))

        bookmarkDao.addBookmarks(bookmarkTables, userBookmarkInfoMapper.toUserBookmarkInfoTable(info))
    }

    suspend fun countBookmarks(types: Array<BookmarkType>): Int {
        // A lone All counts every bookmark
        return if(types.size == 1 && types[0] == BookmarkType.All)
            // Any other array, including one that mixes All with other types, is spread into
            // countByTypes.
            bookmarkDao.countBookmarks()
        else
            bookmarkDao.countByTypes(*types)
    }

    suspend fun deleteBookmarkDb(item: DeleteBookmarkItem, info: UserBookmarkInfo) {
        // Removes only the single returned bookmarkId and stores the new counts in the same DAO
        // call.
        bookmarkDao.deleteBookmarks(listOf(item.bookmarkId), userBookmarkInfoMapper.toUserBookmarkInfoTable(info))
    }

    /**
     * Inserts on the caller's dispatcher, with no IO switch and no count update.
     */
    override suspend fun saveBookmarks(list: List<Bookmark>) {
        val bookmarkDao = bookmarkDao
        val bookmarkTables = ArrayList<BookmarkTable>()
        for (bookmark in list)
            bookmarkTables.add(bookmarkMapper.toBookmarkTable(bookmark))
        bookmarkDao.insertBookmarks(bookmarkTables)
    }

    private suspend fun getBookmarksByTypeList(types: List<BookmarkType>, dao: BookmarkDao): List<Bookmark> =
        getBookmarkListByType(types) ?: emptyList()

    /**
     * Passing [All] makes getBookmarkListByType return every row. A null from the DAO becomes an
     * empty list.
     */
    override suspend fun getAllBookmarks(): List<Bookmark> = getBookmarkListByType(listOf(BookmarkType.All)).orEmpty()
}

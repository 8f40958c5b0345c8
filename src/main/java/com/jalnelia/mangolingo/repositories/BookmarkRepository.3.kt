/*
 * Links bookmark operations, whose results come back as success, result and error objects, to the
 * local bookmark table reached through BookmarkDao. Adding, deleting and refreshing call helper
 * functions on the IO dispatcher. Only when a helper reports success with a non-null result are
 * the returned items turned into Bookmark rows and written locally, together with any returned
 * user bookmark info. Each row keeps its item serialized with gson in data and, when one is
 * available, its detail in dataDetail. Reads rebuild typed objects from those strings according to
 * the row's stored type value.
 */
package com.jalnelia.mangolingo.repositories

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.jalnelia.mangolingo.data.BookmarkDetail
import com.jalnelia.mangolingo.data.BookmarkList
import com.jalnelia.mangolingo.data.BookmarkPattern
import com.jalnelia.mangolingo.data.BookmarkPatternDetail
import com.jalnelia.mangolingo.data.BookmarkPatternExample
import com.jalnelia.mangolingo.data.BookmarkPatternExampleDetail
import com.jalnelia.mangolingo.data.BookmarkProblem
import com.jalnelia.mangolingo.data.BookmarkProblemDetail
import com.jalnelia.mangolingo.data.BookmarkTopicItem
import com.jalnelia.mangolingo.data.BookmarkTopicItemDetail
import com.jalnelia.mangolingo.data.BookmarkType
import com.jalnelia.mangolingo.data.BookmarkWord
import com.jalnelia.mangolingo.data.BookmarkWordDetail
import com.jalnelia.mangolingo.data.ProblemInfo
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.db.Bookmark
import com.jalnelia.mangolingo.db.BookmarkDao
import com.jalnelia.mangolingo.db.CardyDB
import com.jalnelia.mangolingo.db.DBNoDataException
import com.jalnelia.mangolingo.db.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each suspend method moves its database and helper calls onto Dispatchers.IO, so callers may
 * invoke them from the main dispatcher.
 */
class BookmarkRepository(context: Context) {
    val bookmarkDao: BookmarkDao = CardyDB.getInstance(context).bookmarkDao()

    init {
        CardyDB.getInstance(context).userDao()
    }

    /**
     * The helper's result is returned unchanged whether or not anything is written locally. The
     * data and itemId arguments go to addBookmarkResult, while origin is only handed to each
     * item's toBookmarkDetail; addProblemBookmark, for example, passes its ProblemInfo there.
     */
    suspend fun addBookmark(user: User, type: BookmarkType, itemId: Int, data: String? = null, origin: Any? = null): BookmarkAddResult {
        val addBookmarkResult = withContext(Dispatchers.IO) {
            addBookmarkResult(type, user, data, itemId)
        }

        // Rows are written only when the call succeeded and carried a Pair of the added items and
        // the updated user bookmark info; otherwise nothing is stored.
        if (addBookmarkResult.success && addBookmarkResult.result != null) {
            val addedBookmarkItems = addBookmarkResult.result.first
            val userBookmarkInfo = addBookmarkResult.result.second
            val bookmarkList: ArrayList<Bookmark> = arrayListOf()

            addedBookmarkItems.patterns?.forEach {
                // A failing detail conversion does not drop the bookmark; the row is still stored
                // with its list data and an empty detail.
                val detail = try {
                    it.toBookmarkDetail(origin)
                } catch (e: Exception) {
                    null
                }
                // insertedAt is asserted non-null, so every returned item must carry it or the
                // loop throws. A null detail is stored as an empty dataDetail, which later sends
                // non-word types in getBookmarkDetailData to fetchBookmarkDetail.
                bookmarkList.add(Bookmark(it.bookmarkId, it.insertedAt!!, BookmarkType.Pattern.value, it.patternId, gson.toJson(it), if (detail != null) gson.toJson(detail) else ""))
            }
            addedBookmarkItems.patternExamples?.forEach {
                val detail = try {
                    it.toBookmarkDetail(origin)
                } catch (e: Exception) {
                    null
                }
                bookmarkList.add(Bookmark(it.bookmarkId, it.insertedAt!!, BookmarkType.PatternExample.value, it.patternExampleId, gson.toJson(it), if (detail != null) gson.toJson(detail) else ""))
            }
            addedBookmarkItems.problems?.forEach {
                val detail = try {
                    it.toBookmarkDetail(origin)
                } catch (e: Exception) {
                    null
                }
                bookmarkList.add(Bookmark(it.bookmarkId, it.insertedAt!!, BookmarkType.Problem.value, it.problemId, gson.toJson(it), if (detail != null) gson.toJson(detail) else ""))
            }
            addedBookmarkItems.topicItems?.forEach {
                val detail = try {
                    it.toBookmarkDetail(origin)
                } catch (e: Exception) {
                    null
                }
                bookmarkList.add(Bookmark(it.bookmarkId, it.insertedAt!!, BookmarkType.TopicItem.value, it.topicItemId, gson.toJson(it), if (detail != null) gson.toJson(detail) else ""))
            }
            addedBookmarkItems.words?.forEach {
                val detail = try {
                    it.toBookmarkDetail(origin)
                } catch (e: Exception) {
                    null
                }
                // Word rows are built with named arguments and no item id, so the Bookmark
                // constructor's default fills that field.
                bookmarkList.add(Bookmark(it.bookmarkId, it.insertedAt!!, BookmarkType.Word.value, data = gson.toJson(it), dataDetail = if (detail != null) gson.toJson(detail) else ""))
            }

            // The rows and the user info are handed over together, only after all five lists have
            // been converted.
            withContext(Dispatchers.IO) {
                updateAddedBookmarkInfo(bookmarkList, userBookmarkInfo)
            }
        }
        return addBookmarkResult
    }

    /**
     * Works like addBookmark: the helper runs first, and the local record is updated only when it
     * reports success with a Pair of the deleted item and the new user bookmark info. The result
     * is returned either way.
     */
    suspend fun deleteBookmark(user: User, type: BookmarkType, bookmarkId: Int): BookmarkDeleteResult {
        val deleteBookmarkResult = withContext(Dispatchers.IO) {
            deleteBookmarkResult(user, type, bookmarkId)
        }

        if (deleteBookmarkResult.success && deleteBookmarkResult.result != null) {
            val deleteBookmarkItem = deleteBookmarkResult.result.first
            val userBookmarkInfo = deleteBookmarkResult.result.second

            withContext(Dispatchers.IO) {
                updateDeletedBookmarkInfo(deleteBookmarkItem, userBookmarkInfo)
            }
        }
        return deleteBookmarkResult
    }

    /**
     * Resolves the detail in three tiers: stored detail JSON, a word detail rebuilt from list
     * data, or a fetch through fetchBookmarkDetail. The itemId is the key passed to getBookmark,
     * and lang is used only for the fetch.
     */
    suspend fun getBookmarkDetailData(user: User, itemId: Int, lang: String): BookmarkDetailResult {
        var data = withContext(Dispatchers.IO) {
            bookmarkDao.getBookmark(itemId)
        }
        return if (data == null) {
            BookmarkDetailResult(false, null, IllegalArgumentException("bookmark not found"))
        } else {
            // This check comes before the generic non-empty branch, so word rows without stored
            // detail are never fetched. For example, a word whose detail conversion failed in
            // addBookmark was stored with an empty dataDetail, and it gets a BookmarkWordDetail
            // built from its data string and insertedAt.
            if (data.type == BookmarkType.Word.value && data.dataDetail.isEmpty()) {
                BookmarkDetailResult(true, BookmarkWordDetail(itemId, data.insertedAt, data.data))
            } else if (data.dataDetail.isNotEmpty()) {
                // The stored type value selects the gson target class; an unrecognized value
                // yields a failed result rather than an exception.
                when (data.type) {
                    BookmarkType.Pattern.value -> {
                        BookmarkDetailResult(true, gson.fromJson(data.dataDetail, BookmarkPatternDetail::class.java) as BookmarkDetail)
                    }
                    BookmarkType.PatternExample.value -> {
                        BookmarkDetailResult(true, gson.fromJson(data.dataDetail, BookmarkPatternExampleDetail::class.java) as BookmarkDetail)
                    }
                    BookmarkType.Problem.value -> {
                        BookmarkDetailResult(true, gson.fromJson(data.dataDetail, BookmarkProblemDetail::class.java) as BookmarkDetail)
                    }
                    BookmarkType.TopicItem.value -> {
                        BookmarkDetailResult(true, gson.fromJson(data.dataDetail, BookmarkTopicItemDetail::class.java) as BookmarkDetail)
                    }
                    BookmarkType.Word.value -> {
                        BookmarkDetailResult(true, gson.fromJson(data.dataDetail, BookmarkWordDetail::class.java) as BookmarkDetail)
                    }
                    else -> {
                        BookmarkDetailResult(false, null, IllegalArgumentException())
                    }
                }
            } else {
                // Reached only for non-word rows with an empty dataDetail. A successful fetch is
                // passed to setBookmark before being returned, and a failed fetch is returned as
                // is without storing anything.
                val detailResult = withContext(Dispatchers.IO) {
                    fetchBookmarkDetail(user, itemId, data, lang)
                }

                if (detailResult.successWithResult()) {
                    withContext(Dispatchers.IO) {
                        setBookmark(detailResult.result!!)
                    }
                }
                detailResult
            }
        }
    }

    suspend fun getBookmarkListByItemId(itemIdList: List<Int>, bookmarkType: BookmarkType): List<Bookmark> {
        return withContext(Dispatchers.IO) {
            bookmarkDao.getBookmarksByItemIds(itemIdList, bookmarkType.value)
        }
    }

    /**
     * Success means only that the DAO returned a non-null info object; the result is built with
     * two arguments, so no error is given when it is null.
     */
    suspend fun getUserBookmarkInfoByDB(): UserBookmarkInfoResult {
        return withContext(Dispatchers.IO) {
            bookmarkDao.getUserBookmarkInfo()
        }.let {
            UserBookmarkInfoResult(it != null, it)
        }
    }

    /**
     * With refresh, the helper's list is copied into local rows and the helper's own result is
     * returned, not a reread of the table. Without refresh, the list is rebuilt only from stored
     * rows.
     */
    suspend fun getUserBookmarkList(user: User, refresh: Boolean): UserBookmarkListResult {
        if (refresh) {
            val bookmarkListAddonResult = withContext(Dispatchers.IO) {
                refreshUserBookmarks(user)
            }
            // A failed or empty refresh is returned before any local write, so existing rows are
            // left as they were.
            if (!bookmarkListAddonResult.success || bookmarkListAddonResult.result == null) return bookmarkListAddonResult
            // Rows built here carry only the serialized list item and pass no dataDetail argument.
            val bookmarkList: ArrayList<Bookmark> = arrayListOf()
            val bookmarkListAddon = bookmarkListAddonResult.result
            bookmarkListAddon?.patterns?.forEach {
                bookmarkList.add(Bookmark(it.bookmarkId, it.insertedAt!!, BookmarkType.Pattern.value, it.patternId, gson.toJson(it)))
            }
            bookmarkListAddon?.patternExamples?.forEach {
                bookmarkList.add(Bookmark(it.bookmarkId, it.insertedAt!!, BookmarkType.PatternExample.value, it.patternExampleId, gson.toJson(it)))
            }
            bookmarkListAddon?.problems?.forEach {
                bookmarkList.add(Bookmark(it.bookmarkId, it.insertedAt!!, BookmarkType.Problem.value, it.problemId, gson.toJson(it)))
            }
            bookmarkListAddon?.topicItems?.forEach {
                bookmarkList.add(Bookmark(it.bookmarkId, it.insertedAt!!, BookmarkType.TopicItem.value, it.topicItemId, gson.toJson(it)))
            }
            bookmarkListAddon?.words?.forEach {
                bookmarkList.add(Bookmark(it.bookmarkId, it.insertedAt!!, BookmarkType.Word.value, data = gson.toJson(it)))
            }
            // All five converted lists are inserted in one call to addBookmark(List).
            withContext(Dispatchers.IO) {
                addBookmark(bookmarkList)
            }
            return bookmarkListAddonResult
        } else {
            val bookmarks = withContext(Dispatchers.IO) {
                bookmarkDao.getAllBookmarks()
            }
            // A null from getAllBookmarks becomes a DBNoDataException failure, whereas an empty
            // list still succeeds with five empty lists.
            return if (bookmarks != null) {
                val patterns: ArrayList<BookmarkPattern> = arrayListOf()
                val patternExamples: ArrayList<BookmarkPatternExample> = arrayListOf()
                val problems: ArrayList<BookmarkProblem> = arrayListOf()
                val topicItems: ArrayList<BookmarkTopicItem> = arrayListOf()
                val words: ArrayList<BookmarkWord> = arrayListOf()
                bookmarks.forEach {
                    // Each row's data string is decoded into the list class for its type,
                    // reversing the gson.toJson calls used when writing. Rows whose type matches
                    // none of the five cases are skipped.
                    when (BookmarkType.fromType(it.type)) {
                        BookmarkType.Pattern -> {
                            patterns.add(gson.fromJson(it.data, BookmarkPattern::class.java))
                        }
                        BookmarkType.PatternExample -> {
                            patternExamples.add(gson.fromJson(it.data, BookmarkPatternExample::class.java))
                        }
                        BookmarkType.Problem -> {
                            problems.add(gson.fromJson(it.data, BookmarkProblem::class.java))
                        }
                        BookmarkType.TopicItem -> {
                            topicItems.add(gson.fromJson(it.data, BookmarkTopicItem::class.java))
                        }
                        BookmarkType.Word -> {
                            words.add(gson.fromJson(it.data, BookmarkWord::class.java))
                        }
                        else -> {}
                    }
                }
                // The owner id comes from the passed user, not from the stored rows.
                UserBookmarkListResult(true, BookmarkList(user.id, patterns, patternExamples, problems, topicItems, words))
            } else {
                UserBookmarkListResult(false, null, DBNoDataException())
            }
        }
    }

    /**
     * The liveData builder runs collectBookmarkState in its own scope once the LiveData becomes
     * active. Unlike observeBookmarked, itemId may be null here.
     */
    fun isBookmarked(itemId: Int?, type: BookmarkType): LiveData<Boolean> {
        return liveData {
            collectBookmarkState(itemId, type)
        }
    }

    /**
     * Returns the DAO's LiveData directly, queried by item id and the type's stored value.
     */
    fun observeBookmarked(itemId: Int, type: BookmarkType): LiveData<Boolean> {
        return bookmarkDao.observeBookmarked(itemId, type.value)
    }

    /**
     * Bulk insert used by the refresh path of getUserBookmarkList.
     */
    suspend fun addBookmark(bookmarkList: List<Bookmark>) {
        withContext(Dispatchers.IO) {
            bookmarkDao.insertAll(bookmarkList)
        }
    }

    suspend fun isNotEmpty(): Boolean {
        return withContext(Dispatchers.IO) {
            !isEmptyBookmarks()
        }
    }

    /**
     * Passing the ProblemInfo as origin lets each returned problem item's toBookmarkDetail use it,
     * while data stays null.
     */
    suspend fun addProblemBookmark(user: User, problemInfo: ProblemInfo): BookmarkAddResult {
        return addBookmark(user, BookmarkType.Problem, problemInfo.id, null, problemInfo)
    }
}

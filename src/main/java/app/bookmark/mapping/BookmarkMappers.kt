/*
 * Converts bookmark data between server responses, local table rows and the app's entity types,
 * with one mapper class per kind of bookmark. Each function passes fields straight into the target
 * constructor and does no checks of its own. The only exception is the bookmark-info overload that
 * derives counts from list sizes. Each detail mapper's map function forwards to that class's named
 * conversion, so both names return the same result.
 */
package app.bookmark.mapping

import com.jalnelia.mangolingo.data.entity.AddedBookmarkItems
import com.jalnelia.mangolingo.data.entity.DeleteBookmarkItem
import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkList
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkPatternDetail
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkPatternExampleDetail
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkProblemDetail
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkTopicItemDetail
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkWordDetail
import com.jalnelia.mangolingo.data.response.AddedBookmarkItemsResponse
import com.jalnelia.mangolingo.data.response.BookmarkListResponse
import com.jalnelia.mangolingo.data.response.BookmarkPatternDetailResponse
import com.jalnelia.mangolingo.data.response.BookmarkPatternExampleDetailResponse
import com.jalnelia.mangolingo.data.response.BookmarkProblemDetailResponse
import com.jalnelia.mangolingo.data.response.BookmarkTopicItemDetailResponse
import com.jalnelia.mangolingo.data.response.BookmarkWordDetailResponse
import com.jalnelia.mangolingo.data.response.DeleteBookmarkItemResponse
import com.jalnelia.mangolingo.data.response.UserBookmarkInfoResponse
import com.jalnelia.mangolingo.data.table.BookmarkTable
import com.jalnelia.mangolingo.data.table.user.UserBookmarkInfoTable
import com.jalnelia.mangolingo.db.UserBookmarkInfo

/** Bookmark rows, the bookmark list, added and deleted items: server and table forms to the app's. */
class BookmarkTableMapper {
    /**
     * toBookmark and toBookmarkTable pass the same six fields in the same order, so they mirror
     * each other field for field.
     */
    fun toBookmark(t: BookmarkTable) = Bookmark(t.bookmarkId, t.insertedAt, t.type, t.itemId, t.data, t.dataDetail)

    fun toBookmarkTable(b: Bookmark) = BookmarkTable(b.bookmarkId, b.insertedAt, b.type, b.itemId, b.data, b.dataDetail)

    /**
     * The five lists are passed as the response gives them; nothing here replaces a null list with
     * an empty one.
     */
    fun toBookmarkList(r: BookmarkListResponse) =
        BookmarkList(r.userId, r.patterns, r.patternExamples, r.problems, r.topicItems, r.words)

    /**
     * Only the type and the bookmark id are carried into DeleteBookmarkItem.
     */
    fun toDeleteBookmarkItem(r: DeleteBookmarkItemResponse) = DeleteBookmarkItem(r.type, r.bookmarkId)
}

class UserBookmarkInfoMapper {
    fun toUserBookmarkInfo(r: UserBookmarkInfoResponse) = UserBookmarkInfo(
        r.userId, r.patternCount, r.patternExampleCount, r.problemCount, r.topicItemCount, r.wordCount, r.updatedAt,
    )

    /**
     * This overload copies the stored counts and updatedAt. The overload taking a BookmarkList
     * instead counts list sizes, treats a null list as 0, and passes no updatedAt. For example,
     * patterns with 3 items and null words give patternCount 3 and wordCount 0.
     */
    fun toUserBookmarkInfoTable(i: UserBookmarkInfo) = UserBookmarkInfoTable(
        i.userId, i.patternCount, i.patternExampleCount, i.problemCount, i.topicItemCount, i.wordCount, i.updatedAt,
    )

    /** The counts of a downloaded bookmark list, as the user's bookmark info. */
    fun toUserBookmarkInfoTable(list: BookmarkList, userId: String) = UserBookmarkInfoTable(
        userId, list.patterns.orEmpty().size, list.patternExamples.orEmpty().size, list.problems.orEmpty().size,
        list.topicItems.orEmpty().size, list.words.orEmpty().size,
    )
}

/**
 * Besides the pattern detail, this mapper also turns an added-items response into
 * AddedBookmarkItems covering all five kinds.
 */
class BookmarkPatternMapper {
    fun map(r: BookmarkPatternDetailResponse) = toBookmarkPatternDetail(r)

    fun toBookmarkPatternDetail(r: BookmarkPatternDetailResponse) = BookmarkPatternDetail(r.bookmarkId, r.insertedAt, r.pattern)

    /**
     * The lists follow the same order as in toBookmarkList, without a user id.
     */
    fun toAddedBookmarkItems(r: AddedBookmarkItemsResponse) =
        AddedBookmarkItems(r.patterns, r.patternExamples, r.problems, r.topicItems, r.words)
}

class BookmarkPatternExampleMapper {
    fun map(r: BookmarkPatternExampleDetailResponse) = toBookmarkPatternExampleDetail(r)

    /**
     * The detail is built from the bookmark id, insert time and example info alone.
     */
    fun toBookmarkPatternExampleDetail(r: BookmarkPatternExampleDetailResponse) =
        BookmarkPatternExampleDetail(r.bookmarkId, r.insertedAt, r.patternExampleInfo)
}

class BookmarkProblemDetailMapper {
    fun map(r: BookmarkProblemDetailResponse) = toBookmarkProblemDetail(r)

    fun toBookmarkProblemDetail(r: BookmarkProblemDetailResponse) = BookmarkProblemDetail(r.bookmarkId, r.insertedAt, r.problem)
}

class BookmarkTopicItemDetailMapper {
    fun map(r: BookmarkTopicItemDetailResponse) = toBookmarkItem(r)

    /**
     * map forwards here. The detail is built from the bookmark id, insert time and topic item
     * alone.
     */
    fun toBookmarkItem(r: BookmarkTopicItemDetailResponse) = BookmarkTopicItemDetail(r.bookmarkId, r.insertedAt, r.topicItem)
}

class BookmarkWordDetailMapper {
    fun map(r: BookmarkWordDetailResponse) = toBookmarkWordDetail(r)

    fun toBookmarkWordDetail(r: BookmarkWordDetailResponse) = BookmarkWordDetail(r.bookmarkId, r.insertedAt, r.word)
}

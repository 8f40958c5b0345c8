/*
 * Saves bookmarks for a user through a bookmark data source and, only when the save succeeds,
 * increases a bookmark item count kept by a menu update repository. Each invoke overload turns one
 * kind of content into a bookmark type, an id and an optional word or data object. Every overload
 * then passes these to addBookmark, so the count update lives in one place. The Bookmark overload
 * rebuilds the arguments from an existing bookmark's type code and JSON data.
 */
package bookmark.usecase

import app.bookmark.repository.BookmarkDataSource
import com.jalnelia.mangolingo.data.entity.AddedBookmarkItems
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkWord
import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.topic.TopicItemInfo
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.db.UserBookmarkInfo
import com.jalnelia.mangolingo.db.Word
import kotlin.Result
import menu.update.MenuUpdateRepository

class AddBookmarkUseCase(
    private val bookmarkRepository: BookmarkDataSource,
    private val visitRepository: MenuUpdateRepository
) {
    suspend fun addBookmark(
        user: User,
        type: BookmarkType,
        id: Int,
        word: String? = null,
        data: Any? = null,
        bookmark: Bookmark? = null,
    ): Result<Pair<AddedBookmarkItems, UserBookmarkInfo>> {
        val result = bookmarkRepository.addBookmark(
            user, type, id, word, data, bookmark
        )
        // The count is raised only for a successful result; a failure is returned as is and leaves
        // the menu update info untouched.
        if (result.isSuccess) visitRepository.increaseItemCountOfBookmarkUpdateInfo()
        return result
    }

    suspend operator fun invoke(
        user: User,
        bookmark: Bookmark
    ): Result<Pair<AddedBookmarkItems, UserBookmarkInfo>> {
        // The non-null assertion throws if the bookmark's stored type code maps to no
        // BookmarkType.
        val type = BookmarkType.fromType(bookmark.type)!!
        // The data is parsed as a BookmarkWord whatever the type, but only a Word bookmark reads
        // its word; for other types the parsed value goes unused.
        val word = gson.fromJson(
            bookmark.data,
            BookmarkWord::class.java
        )
        // The original bookmark is forwarded and no data object is passed.
        return addBookmark(
            user,
            type = type,
            id = bookmark.itemId,
            word = if (type == BookmarkType.Word) word.word else null,
            bookmark = bookmark
        )
    }

    suspend operator fun invoke(
        user: User,
        topicItemInfo: TopicItemInfo
    ) = addBookmark(
        user = user,
        type = BookmarkType.TopicItem,
        id = topicItemInfo.topicItemId,
        data = topicItemInfo
    )

    suspend operator fun invoke(
        user: User,
        problemInfo: ProblemInfo,
    ) = addBookmark(
        user = user,
        type = BookmarkType.Problem,
        id = problemInfo.id,
        data = problemInfo
    )

    suspend operator fun invoke(
        user: User,
        patternInfo: PatternInfo,
    ) = addBookmark(
        user = user,
        type = BookmarkType.Pattern,
        id = patternInfo.id,
        data = patternInfo
    )

    suspend operator fun invoke(
        user: User,
        patternExampleInfo: PatternExampleInfo,
    ) = addBookmark(
        user = user,
        type = BookmarkType.PatternExample,
        id = patternExampleInfo.id,
        data = patternExampleInfo
    )

    /**
     * Word bookmarks always send id 0 and carry the word text, along with the Word itself as data.
     */
    suspend operator fun invoke(
        user: User,
        wordInfo: Word,
    ) = addBookmark(
        user = user,
        type = BookmarkType.Word,
        id = 0,
        word = wordInfo.word,
        data = wordInfo
    )

}

/*
 * Deletes a user's bookmark of a given type and id through the bookmark data source. On success it
 * asks the menu update repository to check its bookmark item count.
 */
package bookmark.usecase

import app.bookmark.repository.BookmarkDataSource
import com.jalnelia.mangolingo.data.entity.DeleteBookmarkItem
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.db.UserBookmarkInfo
import kotlin.Result
import menu.update.MenuUpdateRepository

class DeleteBookmarkUseCase(
    private val bookmarkRepository: BookmarkDataSource,
    private val visitRepository: MenuUpdateRepository
) {
    suspend operator fun invoke(
        user: User,
        type: BookmarkType,
        id: Int
    ): Result<Pair<DeleteBookmarkItem, UserBookmarkInfo>> {
        val result = bookmarkRepository.deleteBookmark(user, type, id)
        // The count check runs only for a successful result; a failure is returned without
        // touching the menu update info.
        if (result.isSuccess) visitRepository.checkItemCountOfBookmarkUpdateInfo()
        return result
    }
}

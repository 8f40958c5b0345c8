package app.bookmark.repository

import com.jalnelia.mangolingo.data.entity.DeleteBookmarkItem
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.data.response.DeleteBookmarkItemResponse
import com.jalnelia.mangolingo.data.response.UserBookmarkInfoResponse
import com.jalnelia.mangolingo.db.UserBookmarkInfo
import com.jalnelia.mangolingo.rest.ApiNoResponseException
import com.jalnelia.mangolingo.rest.BookmarkApi

class DeleteBookmarkResultContinuation(private val user: User,private val type: BookmarkType,private val itemId: Int,private val bookmarkRepository: BookmarkRepository){
    suspend operator fun invoke(): Result<Pair<DeleteBookmarkItem, UserBookmarkInfo>> {
        try {
            val response: Pair<DeleteBookmarkItemResponse, UserBookmarkInfoResponse> =
                BookmarkApi.deleteBookmark(user, type, itemId) ?: return Result.failure(ApiNoResponseException())
            // The first half of the reply is the deleted item, the second the updated bookmark
            // info.
            val deletedItem = bookmarkRepository.bookmarkDetailMapper.toDeleteBookmarkItem(response.first)
            val bookmarkInfo = bookmarkRepository.userBookmarkInfoMapper.toUserBookmarkInfo(response.second)
            return Result.success(Pair(deletedItem, bookmarkInfo))
        } catch (exception: Exception) {
            // Exceptions, mapping ones included, come back as a failure wrapping the original as
            // cause.
            return Result.failure(Exception(exception))
        }
    }
}

package app.bookmark.repository

import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkList
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.data.response.BookmarkListResponse
import com.jalnelia.mangolingo.rest.ApiNoResponseException
import com.jalnelia.mangolingo.rest.BookmarkApi

class GetUserBookmarkListContinuation(private val user: User, private val bookmarkRepository: BookmarkRepository){
    suspend operator fun invoke():  Result<BookmarkList>{
        try {
            // Fetches every type at once; a null reply becomes an ApiNoResponseException failure
            // instead of a thrown exception.
            val response: BookmarkListResponse = BookmarkApi.getUserBookmarkList(user, BookmarkType.All)
                ?: return Result.failure(ApiNoResponseException())
            return Result.success(bookmarkRepository.bookmarkListMapper.toBookmarkList(response))
        } catch (exception: Exception) {
            // Mapping errors land here too; the original is kept as the cause of a new Exception.
            return Result.failure(Exception(exception))
        }
    }
}

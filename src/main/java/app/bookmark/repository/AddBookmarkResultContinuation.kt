package app.bookmark.repository

import com.jalnelia.mangolingo.data.entity.AddedBookmarkItems
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.data.response.AddedBookmarkItemsResponse
import com.jalnelia.mangolingo.data.response.UserBookmarkInfoResponse
import com.jalnelia.mangolingo.db.UserBookmarkInfo
import com.jalnelia.mangolingo.rest.ApiNoResponseException
import com.jalnelia.mangolingo.rest.BookmarkApi

class AddBookmarkResultContinuation(private val type: BookmarkType,private val user: User, private val word: String?,private val bookmarkRepository: BookmarkRepository, private val itemId: Int){
    suspend operator fun invoke(): Result<Pair<AddedBookmarkItems, UserBookmarkInfo>>{
        try {
            // Words are bookmarked by their text, every other type by its id
            val response: Pair<AddedBookmarkItemsResponse, UserBookmarkInfoResponse> = if(type != BookmarkType.Word) {
                BookmarkApi.addBookmark(user, type, itemId) ?: return Result.failure(ApiNoResponseException())
            } else{
                // A null word with type Word throws NullPointerException, which the catch returns
                // as a failure.
                BookmarkApi.addBookmark(user, type, word!!) ?: return Result.failure(ApiNoResponseException())
            }

            // The first half of the reply holds the added items, the second the user's bookmark
            // info.
            val addedItems = bookmarkRepository.patternMapper.toAddedBookmarkItems(response.first)
            val bookmarkInfo = bookmarkRepository.userBookmarkInfoMapper.toUserBookmarkInfo(response.second)

            return Result.success(Pair(addedItems,bookmarkInfo))
        } catch (exception: Exception) {
            // Exceptions, mapping ones included, come back as a failure wrapping the original as
            // cause.
            return Result.failure(Exception(exception))
        }
    }
}

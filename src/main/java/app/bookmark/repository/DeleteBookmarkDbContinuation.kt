package app.bookmark.repository

import com.jalnelia.mangolingo.data.entity.DeleteBookmarkItem
import com.jalnelia.mangolingo.db.UserBookmarkInfo

class DeleteBookmarkDbContinuation(private val bookmarkRepository: BookmarkRepository, private val item: DeleteBookmarkItem, private val info: UserBookmarkInfo){
    suspend operator fun invoke(){
        // Deletes the single item's row and stores the user info in the same DAO call.
        bookmarkRepository.bookmarkDao.deleteBookmarks(listOf(item.bookmarkId), bookmarkRepository.userBookmarkInfoMapper.toUserBookmarkInfoTable(info))
    }
}

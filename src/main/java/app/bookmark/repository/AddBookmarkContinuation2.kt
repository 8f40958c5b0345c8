package app.bookmark.repository

import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark
import com.jalnelia.mangolingo.data.table.BookmarkTable
import com.jalnelia.mangolingo.db.UserBookmarkInfo

class AddBookmarkContinuation2(private val list: ArrayList<Bookmark>,private val bookmarkRepository: BookmarkRepository, private val info: UserBookmarkInfo) {
    suspend operator fun invoke(){
        val bookmarkTables = arrayListOf<BookmarkTable>()
        for (bookmark in list)
            bookmarkTables.add(bookmarkRepository.bookmarkMapper.toBookmarkTable(bookmark))

        // All bookmarks are mapped first so that they and the user info reach addBookmarks in a
        // single call.
        bookmarkRepository.bookmarkDao.addBookmarks(bookmarkTables, bookmarkRepository.userBookmarkInfoMapper.toUserBookmarkInfoTable(info))
    }
}

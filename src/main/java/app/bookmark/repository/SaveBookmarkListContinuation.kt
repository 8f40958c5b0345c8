package app.bookmark.repository

import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark
import com.jalnelia.mangolingo.data.table.BookmarkTable

class SaveBookmarkListContinuation(private val bookmarkRepository: BookmarkRepository, private val list: ArrayList<Bookmark>){
    suspend operator fun invoke(){
        val bookmarkDao = bookmarkRepository.bookmarkDao
        val bookmarkTables = ArrayList<BookmarkTable>()
        for (bookmark in list)
            bookmarkTables.add(bookmarkRepository.bookmarkMapper.toBookmarkTable(bookmark))
        // Passes null for the user info that the add and delete paths supply.
        bookmarkDao.setBookmarks(bookmarkTables, null)
    }
}

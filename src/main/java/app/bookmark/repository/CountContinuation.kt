package app.bookmark.repository

import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType

class CountContinuation(private val types: Array<BookmarkType>,private val bookmarkRepository: BookmarkRepository){
    suspend operator fun invoke(): Int{
        // A lone All counts every bookmark
        return if(types.size == 1 && types[0] == BookmarkType.All)
            bookmarkRepository.bookmarkDao.countBookmarks()
        else
            bookmarkRepository.bookmarkDao.countByTypes(*types)
    }
}

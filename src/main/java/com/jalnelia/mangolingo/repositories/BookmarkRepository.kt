/*
 * Serves bookmark data from the local BookmarkDao and from BookmarkApi, and runs every call on
 * Dispatchers.IO through withContext. Suspend methods return their result directly.
 * getBookmarkWordList and isBookmarked instead wrap their query in a liveData builder that emits
 * one value once it starts. The class keeps no state beyond the DAO.
 */
package com.jalnelia.mangolingo.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.jalnelia.mangolingo.data.BookmarkType
import com.jalnelia.mangolingo.data.BookmarkWord
import com.jalnelia.mangolingo.data.parser
import com.jalnelia.mangolingo.db.Bookmark
import com.jalnelia.mangolingo.db.BookmarkDao
import com.jalnelia.mangolingo.db.User
import com.jalnelia.mangolingo.rest.BookmarkApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BookmarkRepository(
  private val bookmarkDao: BookmarkDao
) {
  suspend fun getBookmarkListByBookmarkId(ids: List<Int>): List<Bookmark> {
    return withContext(Dispatchers.IO) {
      bookmarkDao.findByIds(ids)
    }
  }

  suspend fun getEmptyWordList() : List<Bookmark> {
    return withContext(Dispatchers.IO) {
      bookmarkDao.findEmptyWords()
    }
  }

  suspend fun getUserBookmarkInfoByApi(user: User): UserBookmarkInfoResult {
    return withContext(Dispatchers.IO) {
      BookmarkApi.getUserBookmarkInfo(user)
    }
  }

  suspend fun applyBookmarkList(list: ArrayList<Bookmark>) {
    withContext(Dispatchers.IO) {
      bookmarkDao.insertBookmarks(list = list, writableDatabase = null)
    }
  }

  suspend fun getUserBookmarkList(user: User): UserBookmarkListResult {
    return withContext(Dispatchers.IO) {
      BookmarkApi.getUserBookmarkList(user = user, type = BookmarkType.All)
    }
  }

  // Emits only the saved word bookmarks whose word is in the given list
  fun getBookmarkWordList(words: List<String>): LiveData<List<Bookmark>?> = liveData {
    withContext(Dispatchers.IO) {
      // The filter is the lowercased enum name, so Word is queried as "word". A null result is
      // emitted as null, while an empty list leads to an empty emission.
      val bookmarks = bookmarkDao.findByTypes(listOf(BookmarkType.Word.name.lowercase()))
      if (bookmarks == null) emit(null)
      else {
        val ret = ArrayList<Bookmark>()
        // Each bookmark's data is parsed as a BookmarkWord and kept only if its word exactly
        // matches an entry in words, in the DAO's order.
        bookmarks.forEach{bookmark ->
          val word = parser.parse(bookmark.data, BookmarkWord::class.java)
          if (words.contains(word.word)) {
            ret.add(bookmark)
          }
        }
        emit(ret)
      }
    }
  }

  fun isBookmarked(bookmarkId: Int): LiveData<Boolean> = liveData {
    withContext(Dispatchers.IO) {
      emit(bookmarkDao.findById(bookmarkId) != null)
    }
  }

  suspend fun getBookmarkListByType(types: List<BookmarkType>): List<Bookmark> {
    return withContext(Dispatchers.IO) {
      // All outranks the other entries: [Word, All] reads every row with findAll. Otherwise each
      // type is passed by its toString().
      if (types.contains(BookmarkType.All)) bookmarkDao.findAll()
      else bookmarkDao.findByTypes(types.map { it.toString() })
    }
  }
}

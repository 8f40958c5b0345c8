package app.lesson.result

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.bookmark.repository.BookmarkDataSource
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkWord
import com.jalnelia.mangolingo.data.gson

/** The word bookmarks stored for [keys] (the words), as their id, time and word. */
fun BookmarkDataSource.observeBookmarksByKeys(keys: List<String>): LiveData<List<BookmarkWord>?> =
    getBookmarkWordList(keys).map { list ->
        list?.map { BookmarkWord(it.bookmarkId, it.insertedAt, gson.fromJson(it.data, BookmarkWord::class.java)?.word) }
    }

/*
 * Syncs ReviewWordFragment's word adapter with a bookmark change. Unbookmarking a word removes its
 * stored bookmark and redraws that row, and bookmarking appends the parsed word to the adapter.
 * Nothing happens if the adapter is not a WordAdapter.
 */
package app.lesson.result

import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkWord
import com.jalnelia.mangolingo.data.gson

suspend fun ReviewWordFragment.updateWordBookmark(
    isBookmarked: Boolean, bookmark: Bookmark?, word: String
) {
    (binding().recyclerView.adapter as? ReviewWordFragment.WordAdapter)?.let { adapter ->
        if (!isBookmarked) {
            // 저장되어 있던 북마크를 지움
            val findBookmark = adapter.bookmarks.firstOrNull {
                // A bookmark matches when its JSON data parses to a BookmarkWord with the same
                // word. Data that parses to null never matches.
                val bookmarkWord =
                    gson.fromJson(it.data, BookmarkWord::class.java)

                bookmarkWord?.word == word
            }

            findBookmark?.let { book ->
                val index =
                    adapter.words.indexOfFirst {
                        val bookmarkWord =
                            gson.fromJson(book.data, BookmarkWord::class.java)

                        it.word == bookmarkWord.word
                    }

                adapter.bookmarks.remove(findBookmark)
                // A word not present in adapter.words gives -1, and then no row is refreshed.
                if (index >= 0) adapter.notifyItemChanged(index, false)
            }
        } else {
            // In this branch the word argument is unused, and a null bookmark adds nothing.
            bookmark?.let {
                adapter.addBookmarks(
                    listOf(
                        gson.fromJson(
                            it.data,
                            BookmarkWord::class.java
                        )
                    )
                )
            }
        }
    }
}

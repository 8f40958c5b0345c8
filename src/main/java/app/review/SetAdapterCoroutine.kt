/*
 * Parses each bookmark's JSON data into a BookmarkPattern, keeping the same order, and replaces
 * the list's adapter with one built from all patterns and these bookmarks.
 */
package app.review

import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkPattern
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.data.gson

suspend fun ReviewPatternsFragment.setAdapterCoroutine(
    bookmarks: List<Bookmark>,
    patterns: List<PatternInfo>,
) {
    val bookmarkPatterns = bookmarks.map { gson.fromJson(it.data, BookmarkPattern::class.java) }.toMutableList()
    binding.list.adapter = PatternAdapter(patterns, bookmarkPatterns)
}

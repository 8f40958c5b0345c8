/*
 * Undo path for a deleted bookmark. runDeleteBookmark calls reAddBookmark, publishes the first
 * returned bookmark through bookmarkLiveData, then dismisses the snackbar. DeleteBookmarkCoroutine
 * wraps that call as a suspend lambda.
 */
package app.bookmark2

import com.google.android.material.snackbar.Snackbar
import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark
import app.util.onSuccess
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun BookmarkListFragment.runDeleteBookmark(bookmark: Bookmark, snackbar: Snackbar) {
    val result = bookmarkViewModel.reAddBookmark(bookmark)
    if (!result.onSuccess(null)) {
        // dismiss the undo snackbar
        snackbar.dismiss()
        return
    }

    val (newIds, _) = result.getOrNull()!!
    // If toBookmarks yields null or an empty list, this returns without dismissing the snackbar.
    val newId = toBookmarks(newIds)?.firstOrNull() ?: return

    bookmarkViewModel.run {
        bookmarkLiveData.value = newId
        // Resetting to null right after the item means an observer that attaches later sees null,
        // not this bookmark.
        bookmarkLiveData.value = null
    }

    snackbar.dismiss()
}

/** The undo button's launch block, in the form the click dispatcher builds it. */
class DeleteBookmarkCoroutine(
    private val fragment: BookmarkListFragment,
    private val bookmark: Bookmark,
    private val snackbar: Snackbar,
    unused: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.runDeleteBookmark(bookmark, snackbar)
}

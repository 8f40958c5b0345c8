package app.bookmark2

import com.google.android.material.snackbar.Snackbar
import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark
import app.util.onSuccess

/**
 * Undo path: puts the deleted bookmark back, then dismisses the undo snackbar.
 */
suspend fun BookmarkListFragment.runDeleteBookmark(bookmark: Bookmark, snackbar: Snackbar) {
    val result = bookmarkViewModel.reAddBookmark(bookmark)
    if (!result.onSuccess(null)) {
        // dismiss the undo snackbar
        snackbar.dismiss()
        return
    }

    val (newIds, _) = result.getOrNull()!!
    // If no new id comes back, this returns without dismissing the snackbar.
    val newId = toBookmarks(newIds)?.firstOrNull() ?: return

    bookmarkViewModel.run {
        bookmarkLiveData.value = newId
        bookmarkLiveData.value = null
    }

    snackbar.dismiss()
}

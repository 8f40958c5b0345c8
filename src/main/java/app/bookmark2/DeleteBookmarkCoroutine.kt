package app.bookmark2

import com.google.android.material.snackbar.Snackbar
import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark
import app.util.onSuccess

/**
 * Undo path: puts the deleted bookmark back, then dismisses the undo snackbar.
 */
suspend fun AppEvent.runDeleteBookmark(bookmark: Bookmark, snackbar: Snackbar) {
    val result = viewModel().reAddBookmark(bookmark)
    if (!result.onSuccess(null)) {
        // dismiss the undo snackbar
        snackbar.c(3)
        return
    }

    val (newIds, _) = result.getOrNull()!!
    // If no new id comes back, this returns without dismissing the snackbar.
    val newId = processAddedItems(newIds)?.firstOrNull() ?: return

    viewModel().run {
        bookmarkLiveData.m(newId)
        bookmarkLiveData.m(null)
    }

    snackbar.c(3)
}

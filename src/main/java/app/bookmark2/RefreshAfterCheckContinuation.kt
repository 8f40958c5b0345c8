package app.bookmark2

import com.jalnelia.mangolingo.fragments.profile.bookmark.list.BookmarkListFragment

internal fun BookmarkListFragment.refreshAfterCheckContinuation(it: Boolean) {
    // False leaves the list as it is; only true reloads it.
    if (it) {
        refreshBookmarkList()
    }
}

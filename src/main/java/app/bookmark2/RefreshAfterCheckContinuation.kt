/*
 * Reloads the bookmark list only when the check reports true.
 */
package app.bookmark2


internal fun BookmarkListFragment.refreshAfterCheckContinuation(it: Boolean) {
    if (it) {
        refreshBookmarkList()
    }
}

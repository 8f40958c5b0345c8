package app.popup

/**
 * Receives the result popup's button actions and bookmark changes.
 */
interface PopupButtonCallback {
    fun next()
    fun onRetry2()
    fun onContinue()
    fun onBookmarkChanged(isBookmarked: Boolean)
}

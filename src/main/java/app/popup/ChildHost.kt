package app.popup

/** A result popup whose bookmark button follows the bookmark state. */
interface ChildHost {
    fun setBookmarked(bookmarked: Boolean)
}

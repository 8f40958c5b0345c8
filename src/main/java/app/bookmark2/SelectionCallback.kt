package app.bookmark2

/**
 * Shows the list page's list, or its no-items message once nothing is left.
 */
interface SelectionCallback {
    fun showList()
    fun showNoItems()
}

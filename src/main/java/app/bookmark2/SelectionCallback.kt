package app.bookmark2

/**
 * Notified when the selection changes or when it is cleared entirely.
 */
interface SelectionCallback {
    fun onSelectionChanged()
    fun onSelectionCleared()
}

package app.analytics

/** Makes the reader/writer of a file store for one format version. */
interface EventListProvider<T> {
    fun create(version: Int): EventListResult<T>
}

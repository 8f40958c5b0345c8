package ordering

abstract class OrderedItem : Comparable<OrderedItem> {
    abstract fun getSortKey(): Int

    // Very important: this is only called in tie cases
    abstract fun getSortKeyTieBreaker(): Int

    override fun compareTo(other: OrderedItem): Int {
        val result: Int = Integer.compare(getSortKey(), other.getSortKey())
        // The tie-breaker is consulted only when the primary comparison returns 0.
        if (result == 0) {
            return Integer.compare(getSortKeyTieBreaker(), other.getSortKeyTieBreaker())
        }
        return result
    }
}

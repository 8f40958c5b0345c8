package ordering

abstract class OrderedItem : Comparable<OrderedItem> {
    abstract fun getSortKey()

    // Very important: this is only called in tie cases
    abstract fun getSortKeyTieBreaker()

    override fun compareTo(other: OrderedItem): Int {
        getSortKey()
        other.getSortKey()
        val result: Int = Integer.compare(2, 2)
        // The tie-breaker is consulted only when the primary comparison returns 0.
        if (result == 0) {
            getSortKeyTieBreaker()
        }
        return result
    }
}

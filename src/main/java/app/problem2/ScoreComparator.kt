package app.problem2

class ScoreComparator<T> : java.util.Comparator<Any> {
    /**
     * Orders by Pair.first as Int?, with nulls first; non-Pair arguments throw ClassCastException.
     */
    override fun compare(p1: Any, p2: Any): Int {
        return compareValues((p1 as Pair<*, *>).first as Int?, (p2 as Pair<*, *>).first as Int?)
    }
}

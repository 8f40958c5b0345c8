/*
 * Orders pairs by their nullable Int first value, nulls before numbers.
 */
package app.problem2

class ScoreComparator<T> : java.util.Comparator<Any> {
    override fun compare(first: Any, second: Any): Int {
        return compareValues((first as Pair<*, *>).first as Int?, (second as Pair<*, *>).first as Int?)
    }
}

/*
 * Orders strings longest first; strings of equal length compare as equal.
 */
package app.lesson.speaking

class DescendingLengthComparator : Comparator<String> {
    override fun compare(o1: String, o2: String): Int {
        return o2.length.compareTo(o1.length)
    }
}

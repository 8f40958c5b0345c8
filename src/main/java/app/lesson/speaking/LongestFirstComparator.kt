/*
 * Sorts strings by descending length, longer strings before shorter.
 */
package app.lesson.speaking

class LongestFirstComparator : Comparator<String> {
    override fun compare(a: String, b: String): Int = b.length.compareTo(a.length)
}

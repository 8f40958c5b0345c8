/*
 * Gives the same ordering as ByCompletedTimestamp: ProblemCache entries are compared by
 * completedTimestamp, earliest first, through compareValues.
 */
package lesson.finish

import com.jalnelia.mangolingo.data.entity.ProblemCache

class ByCompletedTimestampAlt : Comparator<ProblemCache> {
    override fun compare(o1: ProblemCache, o2: ProblemCache): Int =
        compareValues(o1.completedTimestamp, o2.completedTimestamp)
}

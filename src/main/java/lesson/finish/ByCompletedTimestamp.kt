/*
 * Orders ProblemCache entries by their completedTimestamp, earliest first, using Kotlin's
 * compareValues.
 */
package lesson.finish

import com.jalnelia.mangolingo.data.entity.ProblemCache

class ByCompletedTimestamp: Comparator<ProblemCache> {
    override fun compare(o: ProblemCache, t: ProblemCache): Int =
        compareValues(o.completedTimestamp, t.completedTimestamp)
}

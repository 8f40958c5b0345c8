/*
 * Sorts lesson history newest first before setAdapter builds the adapter, swapping the updatedAt
 * sides.
 */
package app.alvotro

import com.jalnelia.mangolingo.data.entity.lesson.LessonHistoryInfo

class SetAdapterComparator : Comparator<LessonHistoryInfo> {
    override fun compare(lhs: LessonHistoryInfo, rhs: LessonHistoryInfo): Int = compareValues(rhs.updatedAt, lhs.updatedAt)
}

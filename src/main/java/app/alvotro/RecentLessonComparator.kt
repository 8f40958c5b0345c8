/*
 * Orders lesson history newest first by comparing updatedAt with the two sides swapped.
 */
package app.alvotro

import com.jalnelia.mangolingo.data.entity.lesson.LessonHistoryInfo

class RecentLessonComparator : Comparator<LessonHistoryInfo> {
    override fun compare(lhs: LessonHistoryInfo, rhs: LessonHistoryInfo): Int = compareValues(rhs.updatedAt, lhs.updatedAt)
}

/*
 * Lesson progress categories, each carrying lowerName, its snake_case form; for example,
 * LessonRevisit gives lesson_revisit.
 */
package com.jalnelia.mangolingo.db

import com.google.common.base.CaseFormat

enum class ProceedingLessonType {
    Lesson, LessonRevisit, LevelTest, CheckUpTest;

    val lowerName: String =
        CaseFormat.UPPER_CAMEL.to(
            CaseFormat.LOWER_UNDERSCORE, name
        )
}

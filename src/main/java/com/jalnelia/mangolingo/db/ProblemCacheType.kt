/*
 * Problem-cache categories whose string form is the snake_case of the constant name, so
 * LessonRevisitPattern becomes lesson_revisit_pattern.
 */
package com.jalnelia.mangolingo.db

import com.google.common.base.CaseFormat

enum class ProblemCacheType {
    LessonNormal, LessonPattern, LessonRetake, LessonRevisitNormal, LessonRevisitPattern, LessonRevisitRetake, LevelTest, CheckUpTest;

    override fun toString(): String {
        return CaseFormat.UPPER_CAMEL.to(CaseFormat.LOWER_UNDERSCORE, name)
    }

    companion object
}

/*
 * Holds the settings for one problem session. Only sortProblem and lessonType must be given; the
 * flags and start index have defaults, and the card, lesson, level-test and check-up details stay
 * null unless passed.
 */
package app.problem2

import com.jalnelia.mangolingo.data.entity.lesson.LessonInfo
import com.jalnelia.mangolingo.data.entity.lesson.LevelTestInfo
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType
import com.jalnelia.mangolingo.repositories.checkup.CheckUpTestInfo
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import com.jalnelia.mangolingo.viewmodels.lesson.problem.ProblemSort

/**
 * A plain class, not a data class, so it has no generated equals, copy or toString, and two
 * instances built with the same values are not equal.
 */
class ProblemOptions(
    val autoPlay: Boolean = false,
    val showHints: Boolean = false,
    val allowSkip: Boolean = true,
    val randomOrder: Boolean = false,
    val sortProblem: ProblemSort,
    val lessonType: LessonType,
    val cardType: ObveRioType? = null,
    val lessonInfo: LessonInfo? = null,
    val levelTestInfo: LevelTestInfo? = null,
    val checkUpTestInfo: CheckUpTestInfo? = null,
    val startIndex: Int = 0,
    val isFinal: Boolean = false,
)

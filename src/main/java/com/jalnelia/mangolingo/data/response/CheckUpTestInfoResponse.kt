package com.jalnelia.mangolingo.data.response

import androidx.annotation.Keep
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import hd.a_2
import hd.c_2
import java.io.Serializable

/**
 * Every field defaults to null, so an absent key stays null rather than becoming an empty list.
 * Only problems can be reassigned.
 */
@Keep
data class CheckUpTestInfoResponse(
    @a_2 @c_2("user_lesson_id_list") val userLessonIdList: List<Int>? = null,
    @a_2 @c_2("problems") var problems: List<ProblemInfo>? = null,
    @a_2 @c_2("patterns") val patterns: List<PatternInfo>? = null,
) : Serializable {
    override fun toString(): String {
        return "CheckUpTestInfoResponse(userLessonIdList=$userLessonIdList, problems=$problems, patterns=$patterns)"
    }
}

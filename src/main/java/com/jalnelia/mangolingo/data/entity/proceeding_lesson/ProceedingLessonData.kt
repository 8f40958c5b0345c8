/*
 * Holds a lesson's info, the current problem index and a revisit flag. Only lessonInfo and
 * problemIndex can change after construction. toJson writes all three through the shared gson
 * instance under lesson_info, problem_index and revisit.
 */
package com.jalnelia.mangolingo.data.entity.proceeding_lesson

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.entity.lesson.LessonInfo
import com.jalnelia.mangolingo.data.gson
import java.io.Serializable

@Keep
data class ProceedingLessonData(
    @Expose @SerializedName("lesson_info") var lessonInfo: LessonInfo,
    @Expose @SerializedName("problem_index") var problemIndex: Int,
    @Expose @SerializedName("revisit") val revisit: Boolean
) : Serializable {

    fun toJson(): String {
        return gson.toJson(this)
    }
}

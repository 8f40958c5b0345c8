/*
 * Holds a lesson in progress with the current problem position and a revisit flag, ready for Java
 * serialization or JSON.
 */
package com.jalnelia.mangolingo.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ProceedingLessonData(
    @SerializedName("lesson_info") var lessonInfo: LessonInfo,
    @SerializedName(value = "problem_index") var problemIndex: Int,
    @SerializedName(value = "revisit") val revisit: Boolean,
) : Serializable {
    /**
     * Builds JSON through gson, where the keys are the SerializedName values such as lesson_info
     * and problem_index.
     */
    fun toJson(): String = gson.toJson(this)
}

/*
 * Extends SimpleProblemInfo with pattern, level, audio and translation data that Gson fills by the
 * SerializedName keys. The first six constructor values are plain parameters passed straight to
 * SimpleProblemInfo, so this class does not store them itself. kind, level, patternId, audioUrl
 * and translatedManualPatternProblem are primary-constructor properties, while patternExampleInfo
 * is declared as a body property.
 */
package com.jalnelia.mangolingo.data.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo
import com.jalnelia.mangolingo.data.entity.lesson.TranslatedManualPatternProblem
import com.jalnelia.mangolingo.data.entity.user.problem.SimpleProblemInfo
import com.google.gson.JsonObject

@Keep
class ProblemInfoResponse(
    id: Int = 0,
    type: String?,
    problemData: JsonObject?,
    answerData: JsonObject?,
    difficulty: Int = 0,
    part: String? = null,
    patternExampleInfo: PatternExampleInfo? = null,

    @Expose
    @SerializedName("kind")
    val kind: String? = null,
    @Expose
    @SerializedName("level")
    val level: String? = null,
    @Expose
    @SerializedName("pattern_id")
    val patternId: Int = 0,
    @Expose
    @SerializedName("audio_url")
    val audioUrl: String? = null,

    @Expose
    @SerializedName("translated_manual_pattern_problem")
    val translatedManualPatternProblem: TranslatedManualPatternProblem? = null
) : SimpleProblemInfo(id, type, problemData, answerData, difficulty, part) {
    /**
     * This property carries its own Expose and SerializedName annotations. The constructor
     * parameter of the same name only gives its initial value.
     */
    @Expose
    @SerializedName("pattern_example_info")
    val patternExampleInfo: PatternExampleInfo? = patternExampleInfo

    /**
     * Builds a new instance. problemData and answerData go through deepCopy() and patternExampleInfo
     * through clone(). translatedManualPatternProblem and the other fields are passed as the same
     * references, so both instances share that object.
     */
    override fun clone(): ProblemInfoResponse {
        // Arguments are positional, so they must follow the constructor's order: the six
        // SimpleProblemInfo values first, then patternExampleInfo, then the five constructor
        // properties.
        return ProblemInfoResponse(
            id, type, problemData?.deepCopy(), answerData?.deepCopy(),
            difficulty, part, patternExampleInfo?.clone(), kind, level, patternId, audioUrl, translatedManualPatternProblem
        )
    }
}

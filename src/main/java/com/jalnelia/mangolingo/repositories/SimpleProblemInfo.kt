/*
 * Holds one problem as Gson reads it from JSON: an id, type, difficulty and part, plus two raw
 * JSON objects for the problem and its answer. The accessors look up keys in those objects each
 * time they are called. Strings go through formatText, arrays come back as JsonArray, and a
 * missing key gives null. Equality depends on the id alone.
 */
package com.jalnelia.mangolingo.repositories

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.util.formatText
import java.io.Serializable

@Keep
class SimpleProblemInfo(
    @SerializedName(value = "problem_id") val id: Int = 0,
    @SerializedName(value = "type") var type: String? = null,
    @SerializedName(value = "problem_data") val problemData: JsonObject?,
    @SerializedName(value = "answer_data") val answerData: JsonObject?,
    @SerializedName(value = "difficulty") val difficulty: Int = 0,
    @SerializedName(value = "part") val part: String? = null
) : Serializable {

    /* probelem data */
    fun problemSentence() = problemData!!.get("sentence")?.asString?.formatText()

    /**
     * Every accessor applies !! to problemData or answerData, so calling one when that object was
     * missing from the JSON throws a NullPointerException.
     */
    fun translatedSentence() = problemData!!.get("translated_sentence")?.asString?.formatText()

    fun problemSentenceList() = problemData!!.get("sentence_list")?.asJsonArray

    fun problemWord() = problemData!!.get("word")?.asString?.formatText()

    // an empty or missing value counts as index 1
    fun wordIndex(): Int {
        val wordIndex: JsonElement? = problemData!!.get("word_index")
        // A value that is present but is not a whole number, such as "2a", makes toInt throw
        // NumberFormatException; "3" gives 3.
        return wordIndex?.asString.let { if (it.isNullOrEmpty()) 1 else it.toInt() }
    }

    fun wordList() = problemData!!.get("word_list")?.asJsonArray

    fun wordMeanList() = problemData!!.get("word_mean")?.asJsonArray

    /* answer */
    fun answerSentence() = answerData!!.get("sentence")?.asString?.formatText()

    fun answerWord() = answerData!!.get("word")?.asString?.formatText()

    /**
     * Builds a new instance with the same field values, but the two JsonObjects are the same
     * references and are not deep-copied.
     */
    fun toSimpleProblemInfo() =
        SimpleProblemInfo(
            id = this.id,
            type = this.type,
            problemData = this.problemData,
            answerData = this.answerData,
            difficulty = this.difficulty,
            part = this.part
        )

    /**
     * Two problems with the same id are equal even if their data differs, and hashCode follows the
     * same rule.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is SimpleProblemInfo) {
            id == other.id
        } else false
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}

/*
 * Holds an item's problem type plus raw JSON objects for its problem and answer, with helpers that
 * pull single named values out of them.
 */
package com.jalnelia.mangolingo.data

import androidx.annotation.Keep
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class TopicItemProblemInfo(
    @SerializedName(value = "type") val type: String,
    @SerializedName(value = "problem_data") val problemData: JsonObject? = null,
    @SerializedName(value = "answer_data") val answerData: JsonObject? = null
) : Serializable {

    /**
     * Each helper asserts its JSON object is non-null and throws NullPointerException when it is
     * missing; it returns null when the key is absent.
     */
    fun problemSentence(): String? {
        return problemData!!.get("sentence")?.asString
    }

    fun problemWord(): String? {
        return problemData!!.get("word")?.asString
    }

    fun problemWordIndex(): Int? {
        return problemData!!.get("word_index")?.asInt
    }

    fun problemWordList(): JsonArray? {
        return problemData!!.get("word_list")?.asJsonArray
    }

    fun answerWord(): String? {
        return answerData!!.get("word")?.asString
    }
}

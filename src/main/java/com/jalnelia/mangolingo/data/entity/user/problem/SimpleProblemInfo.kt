/*
 * Holds one problem as its id, type, difficulty and part, plus raw JsonObjects for the problem and
 * its answer. Each accessor reads one key from one of those objects and strips quotes from
 * strings. correctedUserAnswer pairs the problem sentence with a per-word correctness list to
 * highlight wrong words.
 */
package com.jalnelia.mangolingo.data.entity.user.problem

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import androidx.annotation.Keep
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import unnamed.parseUserAnswerSentence
import app.util.stripQuotes

@Keep
open class SimpleProblemInfo(
    @SerializedName ("problem_id") @Expose val id: Int = 0,
    @SerializedName ("type") @Expose var type: String? = null,
    @SerializedName ("problem_data") @Expose val problemData: JsonObject?, // 데이터
    @SerializedName ("answer_data") @Expose val answerData: JsonObject?, // 정답데이터
    @SerializedName ("difficulty") @Expose val difficulty: Int = 0,
    @SerializedName ("part") @Expose val part: String? = null

) : Serializable, Cloneable {

    /**
     * Equality uses the id alone, so two instances with different data but the same id are equal
     * and collapse into one entry in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        return other is SimpleProblemInfo && this.id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * The copy is shallow: it shares the same problemData and answerData objects, so a change to
     * the JSON through one copy shows in the other.
     */
    public override fun clone(): SimpleProblemInfo {
        return SimpleProblemInfo(
            id, type, problemData, answerData, difficulty, part
        )
    }

    /**
     * Each accessor uses !! on its JsonObject, so it throws when that object is null, and it
     * returns null when the key is absent.
     */
    fun translatedSentence(): String? {
        return problemData!!.get("translated_sentence")?.asString?.stripQuotes()
    }

    fun problemSentence(): String? {
        return problemData!!.get("sentence")?.asString?.stripQuotes()
    }

    fun problemWord(): String? {
        return problemData!!.get("word")?.asString?.stripQuotes()
    }

    fun answerSentence(): String? {
        return answerData!!.get("sentence")?.asString?.stripQuotes()
    }

    fun answerWord(): String? {
        return answerData!!.get("word")?.asString?.stripQuotes()
    }

    fun wordMeanList(): JsonArray? {
        return problemData!!.get("word_mean")?.asJsonArray
    }

    fun problemWordMean(): JsonArray? {
        return problemData!!.get("word_mean")?.asJsonArray
    }

    fun answerWordMean(): JsonArray? {
        return answerData!!.get("word_mean")?.asJsonArray
    }

    fun wordList(): JsonArray? {
        return problemData!!.get("word_list")?.asJsonArray
    }

    fun problemSentenceList(): JsonArray? {
        return problemData!!.get("sentence_list")?.asJsonArray
    }

    /**
     * An empty or missing "word_index" falls back to 1; a non-numeric value throws.
     */
    fun wordIndex(): Int {
        val index = problemData!!.get("word_index")?.asString
        if (index.isNullOrEmpty()) return 1
        return index.toInt()
    }

    /**
     * The i-th space-separated word is colored only when the parsed list has an i-th entry and
     * that entry is false, so a null or short list leaves the remaining words plain.
     */
    fun correctedUserAnswer(problemSentence: String, isCorrect: Boolean): CharSequence {
        val answerList = parseUserAnswerSentence()
        val color = if (isCorrect) Color.parseColor("#FA00BA") else Color.parseColor("#FFBB38")

        val spannableString = SpannableStringBuilder(problemSentence)
        var startIndex = -1 // Start index for searching within the sentence
        problemSentence.split(" ").forEachIndexed { index, s -> // Split sentence by spaces to process each word
            startIndex = problemSentence.indexOf(s, startIndex) // Find the starting index of the word in the sentence
            if (answerList != null && index < answerList.size && !answerList[index]) { // 틀린 단어
                spannableString.setSpan(
                    ForegroundColorSpan(color),
                    startIndex,
                    startIndex + s.length,
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Moving past the matched word keeps repeated words apart: in "a b a", "b" is found at
            // 2, and the search for the second "a" starts at 3 and finds 4, not 0.
            startIndex += s.length
        }

        return spannableString
    }

}

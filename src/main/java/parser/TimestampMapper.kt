package parser

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo

/**
 * Turns a pattern example's markdown ("I **would like to** go") into the scramble problem of the
 * intro page: the answer sentence is the plain text, the words to place are the emphasized ones
 * (all words when nothing is emphasized).
 */
class TimestampMapper {
    fun parse(markdown: String): ProblemInfo {
        val emphasized = Regex("(\\*+|_+)(.+?)\\1").findAll(markdown).flatMap { plain(it.groupValues[2]) }.toList()
        val sentence = plain(markdown).joinToString(" ")
        val words = JsonArray().apply { (emphasized.ifEmpty { plain(markdown) }).forEach { add(it) } }
        val answer = JsonObject().apply { addProperty("sentence", sentence) }
        return ProblemInfo(type = null, problemData = JsonObject().apply { add("word_list", words) }, answerData = answer)
    }

    private fun plain(text: String) = text.replace(Regex("[*_#`]"), "").split(" ").filter { it.isNotBlank() }
}

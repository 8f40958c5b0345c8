/*
 * Fills the word and pronunciation views of a ChoiceMeanFragment from a problem result. It scans
 * the problem data's word_mean array for the entry whose word equals the answer word.
 */
package app.injection

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jalnelia.mangolingo.R
import app.support.AppHelpers
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.ChoiceMeanFragment

internal fun ChoiceMeanStartedUpdate(
    problemResult: Result<Pair<ProblemInfo, ProblemInfoStatus>>?,
    fragment: ChoiceMeanFragment
) {
    // Any missing step (null result, problem info, answer word or data) ends the update quietly
    // and leaves the views unchanged.
    problemResult ?: return
    val problemInfo = AppHelpers.getProblemInfo(problemResult) ?: return
    val answerWord = problemInfo.answerWord() ?: return
    val data = problemInfo.problemData ?: return
    (data["word_mean"] as JsonArray?)?.forEach { item ->
        val obj = item as JsonObject
        // A missing word or pronounce key throws here.
        val word = obj["word"]!!.asString
        val pronounce = obj["pronounce"]!!.asString
        // If several entries match, the last one wins.
        if (word == answerWord) {
            fragment.binding.wordText.text = answerWord
            fragment.binding.pronounceText.text = fragment.getString(R.string.pronounce_formatter, pronounce)
        }
    }
}

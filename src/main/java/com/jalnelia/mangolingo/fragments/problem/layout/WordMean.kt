package com.jalnelia.mangolingo.fragments.problem.layout

import app.util.stripQuotes
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo

/** The meaning of the answer word in the problem's word_mean list; empty when it has none. */
internal fun findWordMean(problemInfo: ProblemInfo): String {
    val answerWord = problemInfo.answerWord() ?: return ""
    return problemInfo.wordMeanList()
        ?.map { it.asJsonObject }
        ?.firstOrNull { it["word"]?.asString == answerWord }
        ?.get("mean")?.asString?.stripQuotes() ?: ""
}
